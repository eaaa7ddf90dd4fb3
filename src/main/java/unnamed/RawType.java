package unnamed;

/** A simple type. */
public interface RawType extends InlineClassType {
}
