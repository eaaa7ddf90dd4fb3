package unnamed;

/** Builds a channel. */
public interface ChannelBuilder<T> {
}
