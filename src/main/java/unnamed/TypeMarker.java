/*
 * Empty generic interface; BiCallback binds its parameter to its result type.
 */
package unnamed;

public interface TypeMarker<T> {}
