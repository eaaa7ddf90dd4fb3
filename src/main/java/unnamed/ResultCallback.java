package unnamed;

/**
 * Adds nothing to BaseCallback; it only fixes the result type R.
 */
public interface ResultCallback<R> extends TypeMarker<R> {
}
