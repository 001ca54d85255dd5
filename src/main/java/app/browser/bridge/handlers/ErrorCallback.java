package app.browser.bridge.handlers;

/**
 * Receives the failure of a scopes request, such as loading the scopes or groups that a
 * permissions sheet shows.
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
