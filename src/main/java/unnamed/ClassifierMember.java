package unnamed;

/** A Java field. */
public interface ClassifierMember {
}
