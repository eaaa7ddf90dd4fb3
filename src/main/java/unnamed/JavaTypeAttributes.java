/*
 * Holds four attributes of a Java type use: how the type is used, its Flexibility, whether it is
 * for an annotation parameter, and an optional upper-bound type. The constructor and copy reject a
 * null howThisTypeIsUsed or flexibility, while the upper bound may be null. The masked constructor
 * and copy$default pick per-argument defaults or kept values from bit flags, and withFlexibility
 * is built on copy$default.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable value. Changes come back as new instances through withFlexibility or copy. equals
 * and hashCode cover all four fields.
 */
public final class JavaTypeAttributes {
    public final SupertypeKind howThisTypeIsUsed;
    public final Flexibility flexibility;
    public final boolean isForAnnotationParameter;
    /**
     * The one field allowed to be null; equals and hashCode treat null as a valid value.
     */
    public final UpperBoundType upperBoundOfTypeParameter;

    public final SupertypeKind getHowThisTypeIsUsed() {
        return this.howThisTypeIsUsed;
    }

    public final Flexibility getFlexibility() {
        return this.flexibility;
    }

    public final boolean isForAnnotationParameter() {
        return this.isForAnnotationParameter;
    }

    public final UpperBoundType getUpperBoundOfTypeParameter() {
        return this.upperBoundOfTypeParameter;
    }

    public final JavaTypeAttributes withFlexibility(Flexibility flexibility) {
        Intrinsics.checkParameterIsNotNull(flexibility, "flexibility");
        // Mask 13 is 1|4|8, so the usage kind, the annotation flag and the upper bound are kept.
        // Bit 2 is clear, so the new flexibility is used.
        return copy$default(this, null, flexibility, false, null, 13, null);
    }

    public JavaTypeAttributes(SupertypeKind howThisTypeIsUsed, Flexibility flexibility, boolean isForAnnotationParameter, UpperBoundType upperBoundOfTypeParameter) {
        Intrinsics.checkParameterIsNotNull(howThisTypeIsUsed, "howThisTypeIsUsed");
        Intrinsics.checkParameterIsNotNull(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.upperBoundOfTypeParameter = upperBoundOfTypeParameter;
    }

    // Uses the default for every argument whose bit is set in mask
    public JavaTypeAttributes(SupertypeKind howThisTypeIsUsed, Flexibility flexibility, boolean isForAnnotationParameter, UpperBoundType upperBoundOfTypeParameter, int mask, DefaultConstructorMarker marker) {
        // No bit selects a default for howThisTypeIsUsed, so it is always taken as passed.
        // Example: mask 6 gives INFLEXIBLE and false, keeping the given upper bound.
        this(howThisTypeIsUsed,
                (mask & 2) != 0 ? Flexibility.INFLEXIBLE : flexibility,
                (mask & 4) != 0 ? false : isForAnnotationParameter,
                (mask & 8) != 0 ? null : upperBoundOfTypeParameter);
    }

    // Keeps the current value for every argument whose bit is set in mask
    public static JavaTypeAttributes copy$default(JavaTypeAttributes attributes, SupertypeKind howThisTypeIsUsed, Flexibility flexibility, boolean isForAnnotationParameter, UpperBoundType upperBoundOfTypeParameter, int mask, Object unused) {
        if((mask & 1) != 0) {
            howThisTypeIsUsed = attributes.howThisTypeIsUsed;
        }

        if((mask & 2) != 0) {
            flexibility = attributes.flexibility;
        }

        if((mask & 4) != 0) {
            isForAnnotationParameter = attributes.isForAnnotationParameter;
        }

        if((mask & 8) != 0) {
            upperBoundOfTypeParameter = attributes.upperBoundOfTypeParameter;
        }

        // The merged arguments go through copy, so the null checks run on the final values.
        return attributes.copy(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter);
    }

    public final JavaTypeAttributes copy(SupertypeKind howThisTypeIsUsed, Flexibility flexibility, boolean isForAnnotationParameter, UpperBoundType upperBoundOfTypeParameter) {
        Intrinsics.checkParameterIsNotNull(howThisTypeIsUsed, "howThisTypeIsUsed");
        Intrinsics.checkParameterIsNotNull(flexibility, "flexibility");
        return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isForAnnotationParameter, upperBoundOfTypeParameter);
    }

    @Override
    public String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", upperBoundOfTypeParameter=" + this.upperBoundOfTypeParameter + ")";
    }

    @Override
    public int hashCode() {
        SupertypeKind typeUsage = this.howThisTypeIsUsed;
        // Combines the four fields as ((h1*31 + h2)*31 + flag)*31 + h4, with 0 for a null field.
        // The annotation flag contributes 1 when true and 0 when false.
        int hash = (typeUsage != null?typeUsage.hashCode():0) * 31;
        Flexibility flexibility = this.flexibility;
        hash = (hash + (flexibility != null?flexibility.hashCode():0)) * 31;
        int annotationFlag = this.isForAnnotationParameter ? 1 : 0;
        hash = (hash + (annotationFlag != 0 ? 1 : annotationFlag)) * 31;
        UpperBoundType upperBound = this.upperBoundOfTypeParameter;
        return hash + (upperBound != null?upperBound.hashCode():0);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal at once. Otherwise all four fields must match, and
        // Intrinsics.areEqual treats two nulls as equal.
        if(this != other) {
            if(other instanceof JavaTypeAttributes) {
                JavaTypeAttributes attributes = (JavaTypeAttributes)other;
                if(Intrinsics.areEqual(this.howThisTypeIsUsed, attributes.howThisTypeIsUsed) && Intrinsics.areEqual(this.flexibility, attributes.flexibility) && this.isForAnnotationParameter == attributes.isForAnnotationParameter && Intrinsics.areEqual(this.upperBoundOfTypeParameter, attributes.upperBoundOfTypeParameter)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
