package unnamed;

/** Loads the available provider with the highest priority from a list of classes. */
public final class ServiceProviders {
    public static <T> T load(Class<T> klass, Iterable<Class<?>> hardcoded, ClassLoader classLoader, ProviderPolicy<T> policy) {
        return null;
    }

    public interface ProviderPolicy<T> {
        int getPriority(T provider);

        boolean isAvailable(T provider);
    }
}
