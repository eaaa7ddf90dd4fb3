/*
 * Adapts a getter into a function and marker: apply returns get(o), and getGetter requires the
 * delegate to be a CombinedMarker, otherwise the cast throws ClassCastException.
 */
package unnamed;

public abstract class AbstractLookupFunction extends BaseGetter implements CombinedMarker {

    @Override
    public TypeInfo getTypeInfo() {
        return TypeUtils.typeInfoOf(this);
    }

    @Override
    public Object apply(Object o) {
        return get(o);
    }

    @Override
    public Property.Getter getGetter() {
        return ((CombinedMarker) getDelegate()).getGetter();
    }
}
