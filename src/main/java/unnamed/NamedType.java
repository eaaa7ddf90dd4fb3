package unnamed;

/**
 * An ActionRequest that also exposes a Name.
 */
public interface NamedType extends ActionRequest {
    Name getName();
}
