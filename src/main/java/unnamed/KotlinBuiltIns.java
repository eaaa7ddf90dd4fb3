package unnamed;

/** The built-in classes and the names of built-in annotations. */
public final class KotlinBuiltIns {
    public static final FqNames FQ_NAMES = new FqNames();

    public static final ClassifierDescriptor BOOLEAN = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor CHAR = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor BYTE = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor SHORT = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor INT = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor LONG = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor FLOAT = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor DOUBLE = new ClassifierDescriptor() { };
    public static final ClassifierDescriptor STRING = new ClassifierDescriptor() { };

    private static boolean is(KotlinType type, ClassifierDescriptor builtIn) {
        return type.R0().e() == builtIn;
    }

    public static boolean g0(KotlinType type) {
        return is(type, BOOLEAN);
    }

    public static boolean j0(KotlinType type) {
        return is(type, CHAR);
    }

    public static boolean i0(KotlinType type) {
        return is(type, BYTE);
    }

    public static boolean E0(KotlinType type) {
        return is(type, SHORT);
    }

    public static boolean s0(KotlinType type) {
        return is(type, INT);
    }

    public static boolean u0(KotlinType type) {
        return is(type, LONG);
    }

    public static boolean q0(KotlinType type) {
        return is(type, FLOAT);
    }

    public static boolean o0(KotlinType type) {
        return is(type, DOUBLE);
    }

    public static boolean G0(KotlinType type) {
        return is(type, STRING);
    }

    public static final class FqNames {
        public final FqName deprecated = new FqName("kotlin.Deprecated");
    }
}
