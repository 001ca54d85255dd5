/*
 * Click handler for the restore button with the resend link's logic: reads the fragment's
 * presenter at click time and calls onResendRequested, ignoring clicks while it is null.
 */
package checkout.pin;

import android.view.View;

/**
 * Handle click to send sms request to restore PIN
 */
public final class RestoreButtonClickListener implements View.OnClickListener {

    public final PinRestoreFragment fragment;

    @Override
    public final void onClick(View view) {
        PinRestoreActions actions = (PinRestoreActions) fragment.presenter;
        if (actions != null) {
            actions.onResendRequested();
        }
    }

    public RestoreButtonClickListener(PinRestoreFragment fragment) {
        this.fragment = fragment;
    }
}
