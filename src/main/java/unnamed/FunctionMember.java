package unnamed;

/** A Java method. */
public interface FunctionMember {
}
