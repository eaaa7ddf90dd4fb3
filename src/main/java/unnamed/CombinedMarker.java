package unnamed;

/**
 * Adds no members and only joins Property and ExtraMarker into one type.
 */
public interface CombinedMarker extends Property, ExtraMarker
{
}
