package unnamed;

/** A declaration only, so that the library copy ChannelProvider compiles; nothing in the program calls it. */
public final class ServiceProviders {
    public static <T> T load(Class<T> klass, Iterable<Class<?>> hardcoded, ClassLoader classLoader, ProviderPolicy<T> policy) {
        return null;
    }

    public interface ProviderPolicy<T> {
        int getPriority(T provider);

        boolean isAvailable(T provider);
    }
}
