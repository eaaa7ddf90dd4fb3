package unnamed;

/** The members of a scope. */
public interface MemberScope {
    ClassifierDescriptor c(LocalizedName name, NoLookupLocation location);
}
