package unnamed;

/** An entry holding a value. */
public abstract class BaseEntry {
    public final Object value;

    public BaseEntry(Object value) {
        this.value = value;
    }
}
