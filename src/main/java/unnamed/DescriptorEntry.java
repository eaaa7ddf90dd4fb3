package unnamed;

/**
 * Entry whose base is always constructed with a null argument
 */
public final class DescriptorEntry extends BaseEntry {
    public DescriptorEntry(Descriptor descriptor) {
        super(null);
        Intrinsics.c(descriptor, "descriptor");
    }
}
