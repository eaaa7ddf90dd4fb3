/*
 * Describes an annotation by its id and arguments and can resolve it to its JavaClass.
 */
package unnamed;

import java.util.Collection;

public interface JavaAnnotation extends JavaElement {

    DescriptorId getId();

    Collection<ArgumentDescriptor> getArguments();

    boolean isExternal();

    JavaClass resolve();

    // 默认实现
    final class DefaultImpls {
        /**
         * Default answer: the annotation is not external.
         */
        public static boolean isExternal(JavaAnnotation annotation) {
            return false;
        }
    }
}
