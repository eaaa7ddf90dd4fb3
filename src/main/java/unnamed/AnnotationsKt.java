/*
 * Kotlin extension-style helper that wraps a type resolution context and an annotated element in a
 * new LazyAnnotations, after checking that neither is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationsKt {
    public static final Annotations resolveAnnotations(TypeResolutionContext $this$resolveAnnotations, AnnotatedElement annotationsOwner) {
        Intrinsics.checkParameterIsNotNull($this$resolveAnnotations, "$this$resolveAnnotations");
        Intrinsics.checkParameterIsNotNull(annotationsOwner, "annotationsOwner");
        return new LazyAnnotations($this$resolveAnnotations, annotationsOwner);
    }
}
