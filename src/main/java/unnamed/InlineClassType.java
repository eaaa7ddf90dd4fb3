package unnamed;

/** A type. */
public interface InlineClassType {
}
