package app.superapp.bridge;

/**
 * The string store the browser's handlers save into (ServiceLocator.getStorage(); StringSaveConsumer):
 * it keeps the last string saved (in memory, for the process's life).
 */
public final class StringStorage {
    private volatile String value;

    public void save(String value) {
        this.value = value;
    }

    /** The last string saved, null before the first save. */
    public String get() {
        return value;
    }
}
