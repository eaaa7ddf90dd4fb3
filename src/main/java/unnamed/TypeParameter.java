package unnamed;

/** A type parameter. */
public interface TypeParameter {
}
