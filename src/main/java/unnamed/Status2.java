package unnamed;

/** A declaration only, so that the library copy CancellationStatus compiles; nothing in the program calls it. */
public final class Status2 {
    public static final Status2 CANCELLED = null;
    public static final Status2 DEADLINE_EXCEEDED = null;

    public static Status2 fromThrowable(Throwable t) {
        return null;
    }

    public Status2 withDescription(String description) {
        return null;
    }

    public Status2 withCause(Throwable cause) {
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
