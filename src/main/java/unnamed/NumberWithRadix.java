package unnamed;

/** The digits of a number literal and their radix. */
public final class NumberWithRadix {
    private final String number;
    private final int radix;

    public NumberWithRadix(String number, int radix) {
        this.number = number;
        this.radix = radix;
    }

    public String a() {
        return number;
    }

    public int b() {
        return radix;
    }
}
