/*
 * Calls public methods by name through reflection, either static methods on a named class or
 * methods on an instance; lookup and call failures propagate to the caller.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectUtils {
    public static Object invokeStatic(String className, String methodName, Class<?>[] types, Object... args) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, types);
        return method.invoke(null, args);
    }

    public static Object invoke(Object target, String methodName, Class<?>[] types, Object... args) throws Exception {
        // A null types array means a method with no parameters.
        Method method = target.getClass().getMethod(methodName, types == null ? new Class<?>[0] : types);
        return method.invoke(target, args);
    }
}
