package unnamed;

/** A property reference: its type information, its value on a receiver and the reference it stands for. */
public abstract class BaseGetter {
    public abstract TypeInfo getTypeInfo();

    public abstract Object get(Object receiver);

    public abstract Object getDelegate();
}
