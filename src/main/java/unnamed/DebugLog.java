package unnamed;

public class DebugLog {

    /**
     * Process-wide switch; the methods below read it.
     */
    public static boolean enabled;

    public static void debug(String message) {
        boolean value = enabled;
    }

    public static void info(String message) {
        boolean value = enabled;
    }
}
