package unnamed;

import kotlin.jvm.functions.Function0;

/** A declaration only, so that the library copies Components and TypeResolutionContext compile; nothing in the program calls it. */
public class StorageManager {
    public <T> LazyValue<T> createLazyValue(Function0<? extends T> computable) {
        return null;
    }

    public <K, V> MemoizedFunction<K, V> createCache() {
        return null;
    }
}
