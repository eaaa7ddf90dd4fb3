package unnamed;

/** A class: its kind and the scope of its inner classes. */
public interface ClassDescriptor extends ClassifierDescriptor {
    ClassKind getKind();

    MemberScope getUnsubstitutedInnerClassesScope();
}
