package app.superapp.bridge.permission;

/**
 * One button of a permission dialog (such as allow or deny for the phone number): onResult runs
 * when the user taps it.
 */
public interface PermissionDenialCallbacks {
    void onResult();
}
