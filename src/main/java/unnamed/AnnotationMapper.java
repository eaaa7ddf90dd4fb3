package unnamed;

/** Names used when mapping Java annotations. */
public final class AnnotationMapper {
    public static final AnnotationMapper INSTANCE = new AnnotationMapper();

    private final LocalizedName deprecatedMessageName = LocalizedName.identifier("message");

    public LocalizedName getDeprecatedMessageName() {
        return deprecatedMessageName;
    }
}
