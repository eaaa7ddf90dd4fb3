/*
 * Wraps a String constant by passing it straight to the ConstantValue constructor.
 */
package unnamed;

/** A string constant. */
public class StringValue extends ConstantValue<String> {
    public StringValue(String value) {
        super(value);
    }
}
