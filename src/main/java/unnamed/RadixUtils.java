package unnamed;

/** Splits a number literal into digits and radix by its 0x / 0b prefix. */
public final class RadixUtils {
    public static NumberWithRadix a(String value) {
        if (value.startsWith("0x") || value.startsWith("0X")) {
            return new NumberWithRadix(value.substring(2), 16);
        }
        if (value.startsWith("0b") || value.startsWith("0B")) {
            return new NumberWithRadix(value.substring(2), 2);
        }
        return new NumberWithRadix(value, 10);
    }
}
