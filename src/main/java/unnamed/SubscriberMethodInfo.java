package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds a subscriber method with its event type, ThreadMode, priority and sticky flag. equals
 * compares a lazily built signature string, and hashCode uses the Method itself.
 */
public class SubscriberMethodInfo {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    /**
     * Used for comparison in equals
     */
    public String methodString;

    public SubscriberMethodInfo(Method method, Class<?> eventType, ThreadMode threadMode,
                                int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Built at most once, under the instance lock. Example: method onEvent in com.a.B taking
     * com.a.Evt gives "com.a.B#onEvent(com.a.Evt", with no closing parenthesis.
     */
    public final synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethodInfo) {
            buildMethodString();
            SubscriberMethodInfo otherSubscriberMethod = (SubscriberMethodInfo) other;
            otherSubscriberMethod.buildMethodString();
            // Two entries are equal when declaring class, method name and event type match, even
            // if they are different Method objects.
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Method.hashCode combines the declaring class name and method name, both part of
        // methodString, so equal entries always hash alike.
        return method.hashCode();
    }
}
