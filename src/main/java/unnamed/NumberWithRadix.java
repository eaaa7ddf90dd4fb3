package unnamed;

/** A declaration only, so that the library copy ConstantValueKt compiles; nothing in the program calls it. */
public final class NumberWithRadix {
    public String getNumber() {
        return null;
    }

    public int getRadix() {
        return 0;
    }
}
