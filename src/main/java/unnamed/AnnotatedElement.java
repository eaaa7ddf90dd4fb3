package unnamed;

/** A Java element that carries annotations. */
public interface AnnotatedElement {
}
