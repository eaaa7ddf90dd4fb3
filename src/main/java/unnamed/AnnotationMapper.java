/*
 * Singleton holding the identifier message, the argument name a deprecation's message is read
 * from.
 */
package unnamed;

/** Names used when mapping Java annotations. */
public final class AnnotationMapper {
    public static final AnnotationMapper INSTANCE = new AnnotationMapper();

    private final Name deprecatedMessageName = Name.identifier("message");

    public Name getDeprecatedMessageName() {
        return deprecatedMessageName;
    }
}
