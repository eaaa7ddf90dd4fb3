package unnamed;

/** A declaration only, so that the library copy CancellationStatus compiles; nothing in the program calls it. */
public final class CallStatus {
    public static final CallStatus CANCELLED = null;
    public static final CallStatus DEADLINE_EXCEEDED = null;

    public static CallStatus fromThrowable(Throwable t) {
        return null;
    }

    public CallStatus withDescription(String description) {
        return null;
    }

    public CallStatus withCause(Throwable cause) {
        return null;
    }

    public Code getCode() {
        return null;
    }

    public Throwable getCause() {
        return null;
    }

    public enum Code {
        UNKNOWN
    }
}
