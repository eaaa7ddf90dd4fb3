package unnamed;

import java.util.Collection;

public interface CallableDescriptor extends ActionRequest {

    DescriptorId getId();

    Collection<ArgumentDescriptor> getArguments();

    boolean isExternal();

    ResolvedDescriptor resolve();

    // 默认实现
    final class DefaultImpls {
        public static boolean isExternal(CallableDescriptor obj) {
            return false;
        }
    }
}
