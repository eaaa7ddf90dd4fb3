package unnamed;

/** Resolves a Java class to its descriptor. */
public interface ClassResolver {
    Descriptor resolve(JavaClass javaClass);
}
