/*
 * Interface with no members; Default.INSTANCE is a shared ready-made implementation.
 */
package unnamed;

public interface Policy {

    final class Default implements Policy {
        public static final Policy.Default INSTANCE = new Policy.Default();
    }
}
