package unnamed;

/** A declaration only, so that the library copies ConstantValueKt and DeprecatedAnnotationDescriptor compile; nothing in the program calls it. */
public final class KotlinBuiltIns {
    public static final FqNames FQ_NAMES = new FqNames();

    public static boolean g0(KotlinType type) {
        return false;
    }

    public static boolean j0(KotlinType type) {
        return false;
    }

    public static boolean i0(KotlinType type) {
        return false;
    }

    public static boolean E0(KotlinType type) {
        return false;
    }

    public static boolean s0(KotlinType type) {
        return false;
    }

    public static boolean u0(KotlinType type) {
        return false;
    }

    public static boolean q0(KotlinType type) {
        return false;
    }

    public static boolean o0(KotlinType type) {
        return false;
    }

    public static boolean G0(KotlinType type) {
        return false;
    }

    public static final class FqNames {
        public FqName deprecated;
    }
}
