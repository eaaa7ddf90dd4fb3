package unnamed;

/** An argument of an annotation. */
public interface ArgumentDescriptor {
}
