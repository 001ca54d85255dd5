package app.bridges.notifications;

/**
 * The dialog that asks the user whether a mini app may send notifications; the router shows it
 * (AlertDialogHelper.showPermissionDialog) and tells the answer to its PermissionCallbacks.
 */
public final class NotificationsDialog {
    private NotificationsDialog() {
    }

    /** The user's answer: allowed, denied, or the dialog closed without one. */
    public interface PermissionCallbacks {
        void onDenied();

        void onAllowed();

        void onCancelled();
    }
}
