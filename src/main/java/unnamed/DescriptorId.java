package unnamed;

/** The id of a class. */
public interface DescriptorId {
}
