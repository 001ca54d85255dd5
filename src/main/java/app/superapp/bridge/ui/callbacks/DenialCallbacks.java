package app.superapp.bridge.ui.callbacks;

/**
 * Told when a dialog shown for the page is dismissed without a button being tapped.
 */
public interface DenialCallbacks {
    void onDismiss();
}
