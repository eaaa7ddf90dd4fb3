package unnamed;

/**
 * The JavaScript bridge of the house page being shown.
 */
public final class QueryHolder {
    public static RecordQuery query;

    public static void set(RecordQuery current) {
        query = current;
    }

    public static RecordQuery get() {
        return query;
    }
}
