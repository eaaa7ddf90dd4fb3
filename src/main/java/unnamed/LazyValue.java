package unnamed;

import kotlin.jvm.functions.Function0;

/** A value computed once, when first asked for. */
public interface LazyValue<T> extends Function0<T> {
}
