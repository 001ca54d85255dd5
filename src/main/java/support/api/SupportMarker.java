package support.api;

/**
 * A support API request in flight; after {@link #cancel()} its answer is no longer delivered.
 */
public interface SupportMarker {
    void cancel();
}
