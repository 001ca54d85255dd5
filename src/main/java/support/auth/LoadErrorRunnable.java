/*
 * Runs on the main thread after a page load error: it blanks the web view, reports the exception
 * message (or "unknown" when there is none) through showError, and then finishes the host activity
 * if one is attached.
 */
package support.auth;

import android.app.Activity;

public class LoadErrorRunnable implements Runnable {

    public final SupportFragment owner;
    public final Exception error;

    public LoadErrorRunnable(SupportFragment owner, Exception e) {
        this.owner = owner;
        this.error = e;
    }

    @Override
    public void run() {
        this.owner.webView.loadUrl("about:blank");
        String message = this.error.getMessage();
        if (message == null) {
            message = "unknown";
        }
        this.owner.showError(message);
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
