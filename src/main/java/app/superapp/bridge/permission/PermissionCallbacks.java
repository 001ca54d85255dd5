package app.superapp.bridge.permission;

/**
 * Answer of the user to a dialog that asks leave to hand the page some data (email, location):
 * allowed, denied, or the dialog dismissed without an answer.
 */
public interface PermissionCallbacks {
    void onAllowed();

    void onDenied();

    void onDismissed();
}
