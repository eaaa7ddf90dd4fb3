/*
 * Implements ClassResolver by delegating to a DescriptorResolver, which must be set through
 * setResolver before resolve runs. Calling resolve earlier throws Kotlin's uninitialized-property
 * exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResolverHolder implements ClassResolver {
    public DescriptorResolver resolver;

    @Override
    public Descriptor resolve(JavaClass javaClass) {
        Intrinsics.checkParameterIsNotNull(javaClass, "javaClass");
        // Read once into a local, so the null check and the call use the same reference.
        DescriptorResolver resolver = this.resolver;
        if (resolver != null) {
            return resolver.resolveClass(javaClass);
        }
        Intrinsics.throwUninitializedPropertyAccessException("resolver");
        throw null;
    }

    public final void setResolver(DescriptorResolver resolver) {
        Intrinsics.checkParameterIsNotNull(resolver, "<set-?>");
        this.resolver = resolver;
    }
}
