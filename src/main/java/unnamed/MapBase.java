package unnamed;

/** A property whose getter can be asked for. */
public interface MapBase {
    Entry getEntryIterator();

    interface Entry {
    }
}
