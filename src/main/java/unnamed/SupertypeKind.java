package unnamed;

/** How a type is used. */
public enum SupertypeKind {
    SUPERTYPE, COMMON
}
