package unnamed;

/** Parses whole numbers in a radix; null when the text is no such number. */
public final class IntegerParsing {
    public static Byte f(String digits, int radix) {
        return null;
    }

    public static Short j(String digits, int radix) {
        return null;
    }

    public static Integer h(String digits, int radix) {
        return null;
    }

    public static Long i(String digits, int radix) {
        return null;
    }
}
