package app.loginconfirmation;

import android.view.View;

public final class TertiaryClickListener implements View.OnClickListener {
    public final LoginConfirmationFragment fragment;

    public TertiaryClickListener(LoginConfirmationFragment loginConfirmationFragment) {
        this.fragment = loginConfirmationFragment;
    }

    /**
     * Every click calls onConfirmed; getPresenter() must return a LoginConfirmationPresenter or the cast
     * throws ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        LoginConfirmationFragment loginConfirmationFragment = this.fragment;
        ((LoginConfirmationPresenter) loginConfirmationFragment.getPresenter()).onConfirmed();
    }
}
