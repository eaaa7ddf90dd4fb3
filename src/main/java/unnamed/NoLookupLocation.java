package unnamed;

/** Where a lookup comes from. */
public enum NoLookupLocation {
    FROM_BACKEND
}
