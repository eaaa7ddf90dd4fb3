package unnamed;

/**
 * A JavaScript bridge module of a house page.
 */
public interface Entity {
}
