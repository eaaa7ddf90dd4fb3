package unnamed;

/** A call context that can be cancelled. */
public interface CancellableContext {
    boolean isCancelled();

    Throwable cancellationCause();
}
