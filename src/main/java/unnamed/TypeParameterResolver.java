/*
 * Offers EMPTY, a resolver with no members, through its shared INSTANCE.
 */
package unnamed;

/** Resolves type parameters. */
public interface TypeParameterResolver {
    final class EMPTY implements TypeParameterResolver {
        public static final EMPTY INSTANCE = new EMPTY();
    }
}
