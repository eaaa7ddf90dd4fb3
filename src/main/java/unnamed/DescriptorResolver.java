package unnamed;

/** Resolves a Java class to its descriptor. */
public interface DescriptorResolver {
    Descriptor resolveClass(JavaClass javaClass);
}
