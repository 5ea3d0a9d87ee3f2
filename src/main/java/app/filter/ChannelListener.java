package app.filter;

/**
 * A listener kept by {@link Channel}; the channel only stores and compares listeners.
 */
public interface ChannelListener {
}
