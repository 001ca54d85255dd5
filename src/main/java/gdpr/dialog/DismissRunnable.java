/*
 * Wraps GdprDialog.finish as a Runnable so it can be posted to the main thread.
 */
package gdpr.dialog;

public class DismissRunnable implements Runnable {

    public final GdprDialog dialog;

    public DismissRunnable(final GdprDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.finish();
    }
}
