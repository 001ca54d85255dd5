package app.network.backoff;

/**
 * Holds a request back before it is sent, so that at most {@code count} requests go out within
 * {@code periodMs} milliseconds.
 */
public interface Backoff {
    void throttle(int count, long periodMs);
}
