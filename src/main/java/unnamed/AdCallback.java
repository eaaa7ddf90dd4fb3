package unnamed;

/**
 * Told when an ad step is over (closed, skipped or rewarded), so the caller can go on.
 */
public interface AdCallback {
    void onClosed();
}
