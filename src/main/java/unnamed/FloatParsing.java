package unnamed;

/** A declaration only, so that the library copy ConstantValueKt compiles; nothing in the program calls it. */
public final class FloatParsing {
    public static Float e(String value) {
        return null;
    }

    public static Double d(String value) {
        return null;
    }
}
