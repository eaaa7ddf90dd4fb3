package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Loads the available provider with the highest priority from a list of classes. */
public final class ServiceProviders {
    public static <T> T load(Class<T> klass, Iterable<Class<?>> hardcoded, ClassLoader classLoader, ProviderPolicy<T> policy) {
        List<T> candidates = new ArrayList<>();
        for (Class<?> candidate : hardcoded) {
            try {
                candidates.add(klass.cast(candidate.getConstructor().newInstance()));
            } catch (ReflectiveOperationException | ClassCastException e) {
                // not a usable provider
            }
        }
        T best = null;
        for (T candidate : candidates) {
            if (policy.isAvailable(candidate) && (best == null || policy.getPriority(candidate) > policy.getPriority(best))) {
                best = candidate;
            }
        }
        return best;
    }

    public interface ProviderPolicy<T> {
        int getPriority(T provider);

        boolean isAvailable(T provider);
    }
}
