package unnamed;

/** A declaration only, so that the library copies ConstantValueKt and DeprecatedAnnotationDescriptor compile; nothing in the program calls it. */
public final class KotlinBuiltIns {
    public static final FqNames FQ_NAMES = new FqNames();

    public static boolean isBoolean(KotlinType type) {
        return false;
    }

    public static boolean isChar(KotlinType type) {
        return false;
    }

    public static boolean isByte(KotlinType type) {
        return false;
    }

    public static boolean isShort(KotlinType type) {
        return false;
    }

    public static boolean isInt(KotlinType type) {
        return false;
    }

    public static boolean isLong(KotlinType type) {
        return false;
    }

    public static boolean isFloat(KotlinType type) {
        return false;
    }

    public static boolean isDouble(KotlinType type) {
        return false;
    }

    public static boolean isString(KotlinType type) {
        return false;
    }

    public static final class FqNames {
        public FqName deprecated;
    }
}
