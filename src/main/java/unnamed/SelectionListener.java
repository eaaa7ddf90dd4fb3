package unnamed;

/**
 * Notified with the selected value when an item is selected, and again when the selection is
 * cleared.
 */
public interface SelectionListener extends SelectionBase<PosterView> {
    void onItemSelected(int selected);
    void onSelectionCleared();
}
