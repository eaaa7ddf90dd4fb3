package unnamed;

/** The status of a call: a code, a description and a cause. */
public final class Status2 {
    public static final Status2 UNKNOWN = new Status2(Code.UNKNOWN, null, null);
    public static final Status2 CANCELLED = new Status2(Code.CANCELLED, null, null);
    public static final Status2 DEADLINE_EXCEEDED = new Status2(Code.DEADLINE_EXCEEDED, null, null);

    private final Code code;
    private final String description;
    private final Throwable cause;

    private Status2(Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /** An unknown status caused by t. */
    public static Status2 fromThrowable(Throwable t) {
        return UNKNOWN.withCause(t);
    }

    public Status2 withDescription(String description) {
        return new Status2(code, description, cause);
    }

    public Status2 withCause(Throwable cause) {
        return new Status2(code, description, cause);
    }

    public Code getCode() {
        return code;
    }

    public Throwable getCause() {
        return cause;
    }

    public enum Code {
        OK, CANCELLED, UNKNOWN, DEADLINE_EXCEEDED
    }
}
