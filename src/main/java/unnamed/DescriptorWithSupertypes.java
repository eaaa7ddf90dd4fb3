/*
 * Argument type that also exposes a list of supertype Arguments.
 */
package unnamed;

import java.util.List;

public interface DescriptorWithSupertypes extends Argument {
    List<Argument> getSupertypes();
}
