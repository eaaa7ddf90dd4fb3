package unnamed;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

import com.belrivio.me.R$id;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Suppresses and restores layout of a ViewGroup by swapping its LayoutTransition. Reflection
 * lookups are cached in statics and done once per process, even when they fail.
 */
public class LayoutSuppressor {

    public static LayoutTransition sharedLayoutTransition;
    public static Method cancelMethod;
    public static boolean methodLookedUp = false;
    public static Field layoutSuppressedField;
    public static boolean fieldLookedUp = false;

    /**
     * Cancels the given transition through the hidden {@code cancel()} method, which is
     * looked up once by reflection.
     */
    public static void cancelTransition(final LayoutTransition transition) {
        // The flag is set even when the lookup fails, so a missing method is not searched again.
        // cancelMethod then stays null and cancelling does nothing.
        if (!methodLookedUp) {
            try {
                cancelMethod = LayoutTransition.class.getDeclaredMethod("cancel");
                cancelMethod.setAccessible(true);
            } catch (NoSuchMethodException ex) {
                // Ignore
            }
            methodLookedUp = true;
        }
        if (cancelMethod != null) {
            try {
                cancelMethod.invoke(transition);
            } catch (IllegalAccessException ex) {
                // Ignore
            } catch (InvocationTargetException ex) {
                // Ignore
            }
        }
    }

    /**
     * When suppressing, replaces the container's transition with a shared one without animators
     * and saves the original in a tag. When restoring, clears the transition, sets
     * {@code mLayoutSuppressed} to false via reflection, requests layout if it was set and puts
     * the saved transition back.
     */
    public static void suppressLayout(ViewGroup layoutParent, boolean suppress) {
        // Create the shared transition once
        if (sharedLayoutTransition == null) {
            // Always reporting a layout change makes the container treat layout as in progress and
            // hold it back while this transition is installed.
            sharedLayoutTransition = new LayoutTransition() {
                @Override
                public boolean isChangingLayout() {
                    return true;
                }
            };
            // With no animators, installing this transition animates nothing.
            sharedLayoutTransition.setAnimator(LayoutTransition.APPEARING, null);
            sharedLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
            sharedLayoutTransition.setAnimator(LayoutTransition.CHANGING, null);
            sharedLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
            sharedLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        }

        if (suppress) {
            // Swap in the shared transition, cancelling the original if it is running
            LayoutTransition originalLayoutTransition = layoutParent.getLayoutTransition();
            if (originalLayoutTransition != null) {
                if (originalLayoutTransition.isRunning()) {
                    cancelTransition(originalLayoutTransition);
                }

                // Save the original unless it is the shared transition
                if (originalLayoutTransition != sharedLayoutTransition) {
                    layoutParent.setTag(R$id.transition_layout_save, originalLayoutTransition);
                }
            }
            layoutParent.setLayoutTransition(sharedLayoutTransition);
        } else {
            // The shared transition is removed first so the requested layout below is not held
            // back again.
            layoutParent.setLayoutTransition(null);

            if (!fieldLookedUp) {
                try {
                    layoutSuppressedField = ViewGroup.class.getDeclaredField("mLayoutSuppressed");
                    layoutSuppressedField.setAccessible(true);
                } catch (NoSuchFieldException ex) {
                    // Ignore
                }
                fieldLookedUp = true;
            }

            boolean requestLayoutForParentView = false;
            if (layoutSuppressedField != null) {
                try {
                    // True means a layout was held back. The field is reset and the layout is
                    // requested so the pending onLayout runs.
                    if (layoutSuppressedField.getBoolean(layoutParent)) {
                        requestLayoutForParentView = true;
                        layoutSuppressedField.setBoolean(layoutParent, false);
                    }
                } catch (IllegalAccessException ex) {
                    // Ignore
                }
            }

            // Trigger pending onLayout call
            if (requestLayoutForParentView) {
                layoutParent.requestLayout();
            }

            // Restore the saved layout transition
            LayoutTransition originalLayoutTransition =
                    (LayoutTransition) layoutParent.getTag(R$id.transition_layout_save);
            if (originalLayoutTransition != null) {
                // The tag is cleared so a second restore does not reapply the same transition.
                layoutParent.setTag(R$id.transition_layout_save, null);
                layoutParent.setLayoutTransition(originalLayoutTransition);
            }
        }
    }
}
