package app.activity.result;

/**
 * Lets listeners receive activity results.
 */
public interface ActivityResultRegistry {
    void addListener(ActivityResultListener listener);
    /**
     * Expects the same listener instance that was passed to addListener.
     */
    void removeListener(ActivityResultListener listener);
}
