package unnamed;

/** The digits of a number literal and their radix. */
public final class NumberWithRadix {
    public String a() {
        return null;
    }

    public int b() {
        return 0;
    }
}
