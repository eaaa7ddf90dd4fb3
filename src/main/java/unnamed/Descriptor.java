package unnamed;

/** A class descriptor. */
public interface Descriptor {
}
