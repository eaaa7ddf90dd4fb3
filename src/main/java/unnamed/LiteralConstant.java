/*
 * Wraps any literal value as a constant, handing it unchanged to ConstantValue.
 */
package unnamed;

/** A literal constant. */
public class LiteralConstant extends ConstantValue<Object> {
    public LiteralConstant(Object value) {
        super(value);
    }
}
