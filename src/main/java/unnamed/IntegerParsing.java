package unnamed;

/** A declaration only, so that the library copy ConstantValueKt compiles; nothing in the program calls it. */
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
