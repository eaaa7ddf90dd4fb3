package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** An already known value as a lazy one. */
public final class AnnotationsHolder {
    @SuppressWarnings("rawtypes")
    public static Lazy of(Object value) {
        return LazyKt.lazyOf(value);
    }
}
