/*
 * Declares an isEnabled check, with Disabled as one shared implementation that always answers
 * false; the initialized constant is set while the interface itself is initialized.
 */
package unnamed;

public interface Toggle {

    final class Disabled implements Toggle {

        public static final Disabled INSTANCE = new Disabled();

        @Override
        public boolean isEnabled() {
            return false;
        }
    }

    // Touches the holder so it is initialized together with the interface
    static boolean initialize() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    final static class Holder {
        public static final Holder INSTANCE = new Holder();
    }

    final static boolean initialized = initialize();


    boolean isEnabled();
}
