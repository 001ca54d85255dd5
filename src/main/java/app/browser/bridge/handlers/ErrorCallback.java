package app.browser.bridge.handlers;

/**
 * Receives the failure of a scopes request, such as loading the scopes or groups that a
 * permissions sheet shows.
 */
public interface ErrorCallback {
    void onError(Throwable error);

    /** The user allowed these scopes on the scopes sheet, or they were allowed before. */
    default void onAllowed(java.util.List<String> scopes) {
    }

    /** The user denied the scopes on the scopes sheet. */
    default void onDenied() {
    }
}
