package unnamed;

/**
 * Adds no members and only joins MapBase and ExtraMarker into one type.
 */
public interface CombinedMarker extends MapBase, ExtraMarker
{
}
