package unnamed;

/** The reflected form of a callable. */
public interface TypeInfo {
}
