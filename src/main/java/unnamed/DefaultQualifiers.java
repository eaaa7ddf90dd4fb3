package unnamed;

/** Default nullability qualifiers. */
public interface DefaultQualifiers {
}
