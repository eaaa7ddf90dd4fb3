/*
 * Zero-argument function shared through INSTANCE that yields a one-entry map from the
 * deprecated-message name to the text "Deprecated in Java".
 */
package unnamed;

import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeprecatedValueProvider extends Lambda<Map<Name, ? extends StringValue>> implements Function0<Map<Name, ? extends StringValue>> {
	public static final DeprecatedValueProvider INSTANCE = new DeprecatedValueProvider();

	@Override
	public final Map<Name, StringValue> invoke() {
		return MapsKt.mapOf(TuplesKt.to(AnnotationMapper.INSTANCE.getDeprecatedMessageName(), new StringValue("Deprecated in Java")));
	}

	public DeprecatedValueProvider() {
		// Arity 0 matches the Function0 contract.
		super(0);
	}
}
