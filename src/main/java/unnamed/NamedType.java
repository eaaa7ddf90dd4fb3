package unnamed;

/**
 * An ActionRequest that also exposes a LocalizedName.
 */
public interface NamedType extends ActionRequest {
    LocalizedName getName();
}
