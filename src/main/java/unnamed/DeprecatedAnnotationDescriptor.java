/*
 * Describes the deprecated annotation attached to a Java element, with its value arguments built
 * lazily through the context's storage manager. getAllValueArguments reads that lazy value through
 * LazyValueDelegates, using the property reference kept in delegatedProperties. The map itself
 * comes from DeprecatedValueProvider and holds one message entry.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DeprecatedAnnotationDescriptor extends JavaAnnotationDescriptor {
	public static final KProperty[] delegatedProperties = {Reflection
			.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DeprecatedAnnotationDescriptor.class), "allValueArguments",
					"getAllValueArguments()Ljava/util/Map;"))};
	public final LazyValue valueArgumentsLazy;

	public DeprecatedAnnotationDescriptor(JavaAnnotation owner, TypeResolutionContext context) {
		super(context, owner, KotlinBuiltIns.FQ_NAMES.deprecated);
		Intrinsics.checkParameterIsNotNull(context, "c");
		Intrinsics.checkExpressionValueIsNotNull(KotlinBuiltIns.FQ_NAMES.deprecated, "KotlinBuiltIns.FQ_NAMES.deprecated");
		// Only sets up the lazy value here. The provider runs on the first read of
		// getAllValueArguments.
		valueArgumentsLazy = context.getStorageManager().createLazyValue(DeprecatedValueProvider.INSTANCE);
	}

	@Override
	public Map<Name, ConstantValue<?>> getAllValueArguments() {
		return (Map) LazyValueDelegates.getValue(valueArgumentsLazy, this, delegatedProperties[0]);
	}
}
