package unnamed;

import com.google.common.annotations.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Provider of channel builders.
 */
public abstract class ChannelProvider {

  @VisibleForTesting
  public static final Iterable<Class<?>> PROVIDER_CLASSES = new ProviderIterable();

  /**
   * Resolved once at class initialization. ServiceProviders picks from the classes below and the
   * class loader using this policy's priority and availability. The field may be null.
   */
  public static final ChannelProvider provider
      = ServiceProviders.load(
      ChannelProvider.class,
      PROVIDER_CLASSES,
      ChannelProvider.class.getClassLoader(),
      new ServiceProviders.ProviderPolicy<ChannelProvider>() {
        @Override
        public int getPriority(ChannelProvider provider) {
          return provider.getPriority();
        }

        @Override
        public boolean isAvailable(ChannelProvider provider) {
          return provider.isAvailable();
        }
      });

  /**
   * Returns the loaded ChannelProvider, or throws if none was found.
   */
  public static ChannelProvider getProvider() {
    // Null means no provider loaded; callers get an exception instead of null.
    if (provider == null) {
      throw new ChannelProvider.ProviderNotFoundException(
          "No functional channel service provider found. "
              + "Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded "
              + "artifact");
    }
    return provider;
  }

  /**
   * Returns a channel builder for the provided target string.
   */
  public abstract ChannelBuilder<?> newChannelBuilder(String target);

  /**
   * Returns if this provider is available for use.
   */
  public abstract boolean isAvailable();

  /**
   * The priority with which this provider should be used.
   */
  public abstract int getPriority();

  /**
   * Iterable over the known provider classes that are present.
   */
  public static final class ProviderIterable implements Iterable<Class<?>> {

    @Override
    public Iterator<Class<?>> iterator() {
      // Candidates are tried in this order, and classes absent from the classpath are skipped. The
      // list may be empty, and a new list is built on every call.
      List<Class<?>> providers = new ArrayList<>();
      try {
        providers.add(Class.forName("sk0"));
      } catch (ClassNotFoundException ex) {
        // ignore
      }
      try {
        providers.add(Class.forName("io.grpc.netty.NettyChannelProvider"));
      } catch (ClassNotFoundException ex) {
        // ignore
      }
      return providers.iterator();
    }
  }

  /**
   * Exception thrown when no provider was found.
   */
  public static final class ProviderNotFoundException extends RuntimeException {
    /**
     * Fixed so the serialized form stays compatible.
     */
    public static final long serialVersionUID = 1;

    public ProviderNotFoundException(String msg) {
      super(msg);
    }
  }
}
