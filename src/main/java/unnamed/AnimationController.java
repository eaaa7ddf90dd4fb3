/*
 * Collects progress values per string key, each in its own AnimatedValue, and forwards progress
 * for the key "__container" to every registered listener. Nothing is recorded while the controller
 * is disabled, which is its starting state.
 */
package unnamed;

import androidx.collection.ArraySet;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnimationController {

    public interface Listener {
        void onUpdate(float progress);
    }

    public boolean enabled = false;
    public final Set<Listener> listeners = new ArraySet<>();

    public final Map<String, AnimatedValue> valueAnimators = new HashMap<>();

    /**
     * 记录指定 Key 的进度值
     */
    public void updateValue(String key, float progress) {
        if (!enabled) return;

        AnimatedValue animatedValue = valueAnimators.get(key);
        // The first update for a key creates its AnimatedValue, so keys need no prior
        // registration.
        if (animatedValue == null) {
            animatedValue = new AnimatedValue();
            valueAnimators.put(key, animatedValue);
        }
        animatedValue.update(progress);

        // 特殊处理容器的更新，通知所有监听者
        if (key.equals("__container")) {
            for (Listener listener : listeners) {
                listener.onUpdate(progress);
            }
        }
    }

    /**
     * 设置启用开关
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
