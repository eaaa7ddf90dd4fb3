package unnamed;

public class FlagHolder {

    /**
     * Process-wide switch; the methods below read it.
     */
    public static boolean enabled;

    public static void readEnabledFirst(String message) {
        boolean value = enabled;
    }

    public static void readEnabledSecond(String message) {
        boolean value = enabled;
    }

    public static void read(String message) {
        boolean value = enabled;
    }
}
