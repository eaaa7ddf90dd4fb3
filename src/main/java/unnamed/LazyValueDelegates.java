package unnamed;

import kotlin.reflect.KProperty;

/** Reads a property delegated to a lazy value. */
public final class LazyValueDelegates {
    public static Object getValue(LazyValue<?> value, Object thisRef, KProperty<?> property) {
        return value.invoke();
    }
}
