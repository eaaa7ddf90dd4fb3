package unnamed;

/** The only character of a string, or null. */
public final class CharParsing {
    public static Character u0(String value) {
        return value.length() == 1 ? value.charAt(0) : null;
    }
}
