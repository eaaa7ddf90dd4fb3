package unnamed;

/** A Java source element. */
public interface ActionRequest {
}
