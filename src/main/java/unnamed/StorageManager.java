package unnamed;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** Makes lazy values and caches. */
public class StorageManager {
    public <T> LazyValue<T> createLazyValue(final Function0<? extends T> computable) {
        return new LazyValue<T>() {
            private boolean computed;
            private T value;

            @Override
            public synchronized T invoke() {
                if (!computed) {
                    value = computable.invoke();
                    computed = true;
                }
                return value;
            }
        };
    }

    public <K, V> MemoizedFunction<K, V> createCache() {
        final Map<K, V> values = new HashMap<>();
        return new MemoizedFunction<K, V>() {
            @Override
            public synchronized V computeIfAbsent(K key, Function0<? extends V> computation) {
                V value = values.get(key);
                if (value == null) {
                    value = computation.invoke();
                    values.put(key, value);
                }
                return value;
            }
        };
    }
}
