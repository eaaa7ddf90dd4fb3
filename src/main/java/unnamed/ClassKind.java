package unnamed;

/** The kind of a class. */
public enum ClassKind {
    CLASS, ENUM_CLASS, ENUM_ENTRY
}
