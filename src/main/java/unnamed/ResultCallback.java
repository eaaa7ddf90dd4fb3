package unnamed;

/**
 * Adds nothing to TypeMarker; it only fixes the result type R.
 */
public interface ResultCallback<R> extends TypeMarker<R> {
}
