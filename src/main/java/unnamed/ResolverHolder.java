package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a resolver set after construction; setResolver must run before resolve can return a
 * descriptor
 */
public final class ResolverHolder implements ClassResolver {
    public DescriptorResolver resolver;

    @Override
    public Descriptor resolve(JavaClass javaClass) {
        Intrinsics.checkParameterIsNotNull(javaClass, "javaClass");
        DescriptorResolver resolver2 = this.resolver;
        if (resolver2 != null) {
            return resolver2.resolveClass(javaClass);
        }
        Intrinsics.throwUninitializedPropertyAccessException("resolver");
        throw null;
    }

    public final void setResolver(DescriptorResolver resolver2) {
        Intrinsics.checkParameterIsNotNull(resolver2, "<set-?>");
        this.resolver = resolver2;
    }
}
