package unnamed;

/** A Java class. */
public interface JavaClass {
}
