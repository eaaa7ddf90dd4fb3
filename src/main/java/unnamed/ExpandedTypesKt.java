package unnamed;

import java.util.HashSet;

/**
 * Computes fully expanded type for the given inline class type.
 */
public final class ExpandedTypesKt {
    /**
     * Computes fully expanded type for the given inline class type.
     */
    public static final InlineClassType computeExpandedType(final TypeSystemContext computeExpandedTypeForInlineClass,
                                                            final InlineClassType inlineClassType) {
        return computeExpandedTypeRecursive(computeExpandedTypeForInlineClass, inlineClassType, new HashSet<ClassifierId>());
    }

    /**
     * Returns the expanded type, or null on a cycle or an unresolvable underlying type.
     * visitedTypes is shared across the recursion, e.g. A wraps B wraps A: the second visit of A
     * returns null.
     */
    public static final InlineClassType computeExpandedTypeRecursive(final TypeSystemContext computeExpandedTypeForInlineClass, final InlineClassType inlineClassType, final HashSet<ClassifierId> visitedTypes) {
        final ClassifierId constructor = computeExpandedTypeForInlineClass.getClassifierId(inlineClassType);

        if (!visitedTypes.add(constructor)) {
            // Already visited: stop on a cycle
            return null;
        } else {
            final ClassRef correspondingInlineClass = computeExpandedTypeForInlineClass.getClassRef(constructor);
            // Without a class ref, inline classes expand through their underlying type. Any other
            // type is a leaf and is returned unchanged.
            if (correspondingInlineClass == null) {
                if (computeExpandedTypeForInlineClass.isInlineClass(constructor)) {
                    final InlineClassType underlyingType = computeExpandedTypeForInlineClass.getUnderlyingType(inlineClassType);
                    final InlineClassType expandedUnderlyingType;
                    if (underlyingType != null && (expandedUnderlyingType = computeExpandedTypeRecursive(computeExpandedTypeForInlineClass, underlyingType, visitedTypes)) != null) {
                        // For a nullable inline type whose expansion is already nullable, or a
                        // nullable raw type, the inline type itself is kept. Otherwise the
                        // expansion is made nullable.
                        if (computeExpandedTypeForInlineClass.isNullable(inlineClassType)) {
                            return computeExpandedTypeForInlineClass.isNullable(expandedUnderlyingType) || (expandedUnderlyingType instanceof RawType && computeExpandedTypeForInlineClass.isRawTypeNullable((RawType) expandedUnderlyingType)) ? inlineClassType : computeExpandedTypeForInlineClass.makeNullable(expandedUnderlyingType);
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
                                computeExpandedTypeForInlineClass,
                                computeExpandedTypeForInlineClass.getRepresentativeType(correspondingInlineClass),
                                visitedTypes);
                if (expandedRepresentativeType == null) {
                    return null;
                } else if (!computeExpandedTypeForInlineClass.isNullable(expandedRepresentativeType) && computeExpandedTypeForInlineClass.isUnderlyingNullable(inlineClassType)) {
                    return computeExpandedTypeForInlineClass.makeNullable(expandedRepresentativeType);
                } else {
                    return expandedRepresentativeType;
                }
            }
        }
    }

}
