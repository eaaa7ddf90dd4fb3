/*
 * Registers a pause listener on an animator; AnimatorListenerAdapter also implements the
 * pause-listener interface.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Animator helpers. */
public final class AnimatorUtils {
    public static void addPauseListener(Animator animator, AnimatorListenerAdapter listener) {
        animator.addPauseListener(listener);
    }
}
