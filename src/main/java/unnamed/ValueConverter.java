/*
 * Creates, copies, serializes and parses values of one type through strings.
 */
package unnamed;

public interface ValueConverter<T> {
    T newValue();

    T cloneValue(T value);

    String serializeValue(T value);

    T parseValue(String serializedValue);

    T decodeValue(String serializedValue);

}
