/*
 * Gathers the type queries that unwrapping inline class types needs. They go from a type to its
 * classifier, then to whether that classifier is inline, and then to its underlying or
 * representative type and its nullability.
 */
package unnamed;

/** The type operations that expanding inline class types needs. */
public interface TypeSystemContext {
    ClassifierId getClassifierId(InlineClassType type);

    TypeParameter getTypeParameterClassifier(ClassifierId constructor);

    boolean isInlineClass(ClassifierId constructor);

    InlineClassType getUnderlyingType(InlineClassType type);

    boolean isNullable(InlineClassType type);

    boolean isRawTypeNullable(RawType type);

    InlineClassType makeNullable(InlineClassType type);

    InlineClassType getRepresentativeType(TypeParameter typeParameter);

    boolean isUnderlyingNullable(InlineClassType type);
}
