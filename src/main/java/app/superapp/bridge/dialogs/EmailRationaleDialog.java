package app.superapp.bridge.dialogs;

/**
 * The dialog that tells the user why a mini app asks for the e-mail address, before the address
 * is handed over (shown through the UI router's show).
 */
public final class EmailRationaleDialog {
    public static final EmailRationaleDialog INSTANCE = new EmailRationaleDialog();

    private EmailRationaleDialog() {
    }
}
