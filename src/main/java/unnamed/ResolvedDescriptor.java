package unnamed;

/** A Java class. */
public interface ResolvedDescriptor {
}
