package unnamed;

public interface ItemDecorationFactory
{
    /**
     * Turns one request into one result; the implementation decides what the result holds.
     */
    ActionResult createDecoration(final ActionRequest paramActionRequest);
}
