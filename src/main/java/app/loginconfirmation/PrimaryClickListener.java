package app.loginconfirmation;

import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {
    public final LoginConfirmationFragment fragment;

    public PrimaryClickListener(LoginConfirmationFragment loginConfirmationFragment) {
        this.fragment = loginConfirmationFragment;
    }

    /**
     * Every click calls resendCode; getPresenter() must return a LoginConfirmationPresenter or the cast
     * throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        LoginConfirmationFragment loginConfirmationFragment = this.fragment;
        ((LoginConfirmationPresenter) loginConfirmationFragment.getPresenter()).resendCode();
    }
}
