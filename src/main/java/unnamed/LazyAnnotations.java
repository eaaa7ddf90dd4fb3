package unnamed;

/** The annotations of an element, resolved when first asked for. */
public class LazyAnnotations implements Annotations {
    public final TypeResolutionContext context;
    public final AnnotatedElement annotationsOwner;

    public LazyAnnotations(TypeResolutionContext context, AnnotatedElement annotationsOwner) {
        this.context = context;
        this.annotationsOwner = annotationsOwner;
    }
}
