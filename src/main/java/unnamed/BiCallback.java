package unnamed;

public interface BiCallback<P1, P2, R> extends TypeMarker<R> {
    /**
     * Two-argument form whose result type R is shared with TypeMarker.
     */
    R apply(P1 p1, P2 p2);
}
