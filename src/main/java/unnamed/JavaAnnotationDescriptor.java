package unnamed;

import java.util.Map;

/** A Java annotation seen as a Kotlin annotation of the given class. */
public abstract class JavaAnnotationDescriptor {
    public final TypeResolutionContext context;
    public final JavaAnnotation annotation;
    public final FqName fqName;

    public JavaAnnotationDescriptor(TypeResolutionContext context, JavaAnnotation annotation, FqName fqName) {
        this.context = context;
        this.annotation = annotation;
        this.fqName = fqName;
    }

    public abstract Map<Name, ConstantValue<?>> getAllValueArguments();
}
