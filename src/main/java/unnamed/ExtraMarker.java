package unnamed;

/** A function of one argument. */
public interface ExtraMarker {
    Object apply(Object argument);
}
