package unnamed;

/** A resource that is released when it is no longer used or is replaced. */
public interface ManagedResource {
    void release();

    void onReplaced();
}
