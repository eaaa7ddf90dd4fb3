/*
 * Keyframe animation whose keyframe value type and output type are the same T.
 */
package unnamed;

import java.util.List;
import com.airbnb.lottie.value.Keyframe;

public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
  public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
