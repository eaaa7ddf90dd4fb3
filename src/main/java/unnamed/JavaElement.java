package unnamed;

/** A Java source element. */
public interface JavaElement {
}
