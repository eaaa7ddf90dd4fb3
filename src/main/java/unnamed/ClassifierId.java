package unnamed;

/** A type constructor. */
public interface ClassifierId {
}
