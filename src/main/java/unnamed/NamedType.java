package unnamed;

/**
 * A JavaElement that also exposes a Name.
 */
public interface NamedType extends JavaElement {
    Name getName();
}
