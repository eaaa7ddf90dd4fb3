package unnamed;

import java.util.List;

/**
 * Keyframe animation whose keyframe value type equals its output type.
 */
public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
  public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
