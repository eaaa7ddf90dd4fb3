/*
 * Stores a keyframe list for subclasses, keeping the caller's own list object rather than a copy.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/** An animation between keyframes. */
public abstract class BaseKeyframeAnimation<K, A> {
    public final List<? extends Keyframe<K>> keyframes;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }
}
