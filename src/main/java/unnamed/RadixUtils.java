package unnamed;

/** Splits a number literal into digits and radix by its 0x / 0b prefix. */
public final class RadixUtils {
    public static NumberWithRadix a(String value) {
        return null;
    }
}
