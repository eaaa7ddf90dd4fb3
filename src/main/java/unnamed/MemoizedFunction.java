package unnamed;

import kotlin.jvm.functions.Function0;

/** A cache: the value for a key, computed the first time the key is asked for. */
public interface MemoizedFunction<K, V> {
    V computeIfAbsent(K key, Function0<? extends V> computation);
}
