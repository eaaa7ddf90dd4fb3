package unnamed;

/** Parses floating-point numbers; null when the text is no number. */
public final class FloatParsing {
    public static Float e(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double d(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
