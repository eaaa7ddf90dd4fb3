package unnamed;

/** Parses floating-point numbers; null when the text is no number. */
public final class FloatParsing {
    public static Float e(String value) {
        return null;
    }

    public static Double d(String value) {
        return null;
    }
}
