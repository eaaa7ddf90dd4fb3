package unnamed;

/**
 * Hears the user's consent choice.
 */
public interface ConsentObserver {
    void agree();

    void disagree();
}
