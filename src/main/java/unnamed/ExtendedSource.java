/*
 * A DataSource that also exposes another DataSource and an active flag.
 */
package unnamed;

public interface ExtendedSource extends DataSource {
    DataSource getSource();

    boolean isActive();
}
