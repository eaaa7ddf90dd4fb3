package unnamed;

/** A classifier with supertypes. */
public interface Argument {
}
