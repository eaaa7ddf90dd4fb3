package unnamed;

/** Type helpers: the reflected form of a reference and the not-null form of a type. */
public final class TypeUtils {
    public static TypeInfo typeInfoOf(Object reference) {
        return reference instanceof TypeInfo ? (TypeInfo) reference : null;
    }

    /** Types here carry no nullability, so the type is already its not-null form. */
    public static KotlinType makeNotNullable(KotlinType type) {
        return type;
    }
}
