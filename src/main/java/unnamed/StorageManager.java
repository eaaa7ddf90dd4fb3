package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes lazy values and caches. */
public class StorageManager {
    public <T> LazyValue<T> createLazyValue(Function0<? extends T> computable) {
        return null;
    }

    public <K, V> MemoizedFunction<K, V> createCache() {
        return null;
    }
}
