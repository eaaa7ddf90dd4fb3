/*
 * Expands a type by following inline classes to their underlying types and type parameters to
 * their representative types until a plain type is reached. It returns null when the chain loops
 * back to a classifier or an inline class has no underlying type. One set of visited classifiers
 * is passed down the whole recursion, so each classifier is entered at most once per expansion.
 * Nullability of the outer type is carried onto the result.
 */
package unnamed;

import java.util.HashSet;

/**
 * Computes fully expanded type for the given inline class type.
 */
public final class ExpandedTypesKt {
    /**
     * Computes fully expanded type for the given inline class type.
     */
    public static final InlineClassType computeExpandedType(final TypeSystemContext context,
                                                            final InlineClassType inlineClassType) {
        // Each top-level call starts with an empty visited set, so separate expansions don't
        // affect each other.
        return computeExpandedTypeRecursive(context, inlineClassType, new HashSet<ClassifierId>());
    }

    public static final InlineClassType computeExpandedTypeRecursive(final TypeSystemContext context, final InlineClassType inlineClassType, final HashSet<ClassifierId> visitedTypes) {
        final ClassifierId constructor = context.getClassifierId(inlineClassType);

        if (!visitedTypes.add(constructor)) {
            // Already visited: stop on a cycle
            return null;
        } else {
            final TypeParameter typeParameter = context.getTypeParameterClassifier(constructor);
            // Without a type parameter, inline classes expand through their underlying type. Any
            // other type is a leaf and is returned unchanged.
            if (typeParameter == null) {
                if (context.isInlineClass(constructor)) {
                    final InlineClassType underlyingType = context.getUnderlyingType(inlineClassType);
                    final InlineClassType expandedUnderlyingType;
                    if (underlyingType != null && (expandedUnderlyingType = computeExpandedTypeRecursive(context, underlyingType, visitedTypes)) != null) {
                        if (context.isNullable(inlineClassType)) {
                            // For a nullable inline type, if the expansion is already nullable, or
                            // is a raw type reported nullable, the inline type itself is returned
                            // unexpanded; otherwise the expansion is made nullable, so a nullable
                            // inline class over a non-null X yields nullable X.
                            return context.isNullable(expandedUnderlyingType) || (expandedUnderlyingType instanceof RawType && context.isRawTypeNullable((RawType) expandedUnderlyingType)) ? inlineClassType : context.makeNullable(expandedUnderlyingType);
                        } else {
                            return expandedUnderlyingType;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return inlineClassType;
                }
            } else {
                final InlineClassType expandedRepresentativeType =
                        computeExpandedTypeRecursive(
                                context,
                                context.getRepresentativeType(typeParameter),
                                visitedTypes);
                if (expandedRepresentativeType == null) {
                    return null;
                } else if (!context.isNullable(expandedRepresentativeType) && context.isUnderlyingNullable(inlineClassType)) {
                    return context.makeNullable(expandedRepresentativeType);
                } else {
                    return expandedRepresentativeType;
                }
            }
        }
    }

}
