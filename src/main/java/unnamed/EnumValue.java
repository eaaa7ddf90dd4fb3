package unnamed;

/** An enum entry constant. */
public class EnumValue extends ConstantValue<ClassDescriptor> {
    public EnumValue(ClassDescriptor entry) {
        super(entry);
    }
}
