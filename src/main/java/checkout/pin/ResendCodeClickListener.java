/*
 * Click handler for the resend link: it reads the fragment's presenter at click time and calls
 * onResendRequested, doing nothing while presenter is still null.
 */
package checkout.pin;

import android.view.View;

/**
 * Handle click to resend sms code
 */
public final class ResendCodeClickListener implements View.OnClickListener {

    public final PinRestoreFragment fragment;

    @Override
    public final void onClick(View view) {
        PinRestoreActions actions = (PinRestoreActions) fragment.presenter;
        if (actions != null) {
            actions.onResendRequested();
        }
    }

    public ResendCodeClickListener(PinRestoreFragment fragment) {
        this.fragment = fragment;
    }
}
