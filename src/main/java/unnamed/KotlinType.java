package unnamed;

/** A type. */
public interface KotlinType {
    TypeConstructor getConstructor();
}
