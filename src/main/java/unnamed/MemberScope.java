package unnamed;

/** The members of a scope. */
public interface MemberScope {
    ClassifierDescriptor getContributedClassifier(Name name, NoLookupLocation location);
}
