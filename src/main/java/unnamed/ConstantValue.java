package unnamed;

/** A constant: its value. */
public abstract class ConstantValue<T> {
    public final T value;

    protected ConstantValue(T value) {
        this.value = value;
    }
}
