package app.superapp.bridge.ui.callbacks;

/**
 * Action behind one button of a confirmation dialog shown for the page (confirm or cancel):
 * onAction runs when the user taps it.
 */
public interface PermissionDenialCallbacks {
    void onAction();
}
