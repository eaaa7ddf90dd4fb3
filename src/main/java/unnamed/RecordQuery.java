package unnamed;

/**
 * Query over stored records.
 * @see #withEntities(Class[])
 * @see #fromTable(String)
 */
public interface RecordQuery {

    /**
     * Both builder methods return RecordQuery, so calls can be chained.
     */
    RecordQuery withEntities(Class<? extends Entity>... entities);

    RecordQuery fromTable(String tableName);

    void clear();
}
