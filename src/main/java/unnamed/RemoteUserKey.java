package unnamed;

/** A key for a remote media controller user. */
public interface RemoteUserKey {
}
