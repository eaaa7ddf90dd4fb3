package unnamed;

/** A property whose getter can be asked for. */
public interface Property {
    Getter getGetter();

    interface Getter {
    }
}
