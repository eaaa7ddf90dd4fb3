package unnamed;

/** The overlay of a view group. */
public interface ViewGroupOverlayImpl {
}
