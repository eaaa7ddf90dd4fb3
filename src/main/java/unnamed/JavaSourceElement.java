package unnamed;

/** The source of a Java element. */
public interface JavaSourceElement {
}
