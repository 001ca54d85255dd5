/*
 * Listener for the end of a passport flow, whether cancelled or finished.
 */
package app.auth.superapp;

public interface PassportCallbacks {
    void onCancel();

    void onFinished();
}
