package unnamed;

/** A declaration only, so that the library copy ConstantValueKt compiles; nothing in the program calls it. */
public final class RadixUtils {
    public static NumberWithRadix extractRadix(String value) {
        return null;
    }
}
