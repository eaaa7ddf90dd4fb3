/*
 * Pairs a type resolution context with a type parameter resolver, both set once in the constructor
 * and exposed as final fields.
 */
package unnamed;

/** Resolves the types that annotations name. */
public class AnnotationResolver {
    public final TypeResolutionContext context;
    public final TypeParameterResolver typeParameterResolver;

    public AnnotationResolver(TypeResolutionContext context, TypeParameterResolver typeParameterResolver) {
        this.context = context;
        this.typeParameterResolver = typeParameterResolver;
    }
}
