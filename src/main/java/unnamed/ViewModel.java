package unnamed;

/**
 * A view model a host activity forwards to.
 */
public interface ViewModel {
}
