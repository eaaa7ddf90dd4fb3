package unnamed;

/** Parses whole numbers in a radix; null when the text is no such number. */
public final class IntegerParsing {
    public static Byte f(String digits, int radix) {
        try {
            return Byte.parseByte(digits, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Short j(String digits, int radix) {
        try {
            return Short.parseShort(digits, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer h(String digits, int radix) {
        try {
            return Integer.parseInt(digits, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long i(String digits, int radix) {
        try {
            return Long.parseLong(digits, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
