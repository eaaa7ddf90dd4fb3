package unnamed;

/** The members of a scope. */
public interface MemberScope {
    ClassifierDescriptor getContributedClassifier(LocalizedName name, NoLookupLocation location);
}
