/*
 * Wraps the first IOException in an unchecked exception and tracks later failures. chainCause
 * attaches each later one as suppressed on the first and records it as the latest.
 */
package unnamed;

import java.io.IOException;

public final class ChainedIoException extends RuntimeException {
    public IOException cause;
    public IOException latestCause;

    public ChainedIoException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.latestCause = cause;
    }

    public void chainCause(IOException e) {
        cause.addSuppressed(e);
        latestCause = e;
    }

    public IOException getOriginalCause() {
        return cause;
    }

    public IOException getLatestCause() {
        return latestCause;
    }
}
