package unnamed;

/** The constructor of a type. */
public interface TypeConstructor {
    ClassifierDescriptor getDeclarationDescriptor();
}
