/*
 * Builds a BaseEntry from a non-null Descriptor, passing null to the base constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptorEntry extends BaseEntry {
    public DescriptorEntry(Descriptor descriptor) {
        super(null);
        Intrinsics.checkParameterIsNotNull(descriptor, "descriptor");
    }
}
