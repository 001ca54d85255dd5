/*
 * A click listener tied to one status type. Each click passes that fixed status to the
 * handleStatus method of the fragment's presenter.
 */
package app.loginconfirmation;

import android.view.View;

import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;

public final class StatusClickListener implements View.OnClickListener {
    public final LoginConfirmationFragment fragment;
    /**
     * This is set once at construction and never reassigned, so a given listener always reports
     * the same status.
     */
    public final VkLoginConfirmationStatusType statusType;

    public StatusClickListener(LoginConfirmationFragment loginConfirmationFragment, VkLoginConfirmationStatusType vkLoginConfirmationStatusType) {
        this.fragment = loginConfirmationFragment;
        this.statusType = vkLoginConfirmationStatusType;
    }

    @Override
    public final void onClick(View view) {
        LoginConfirmationFragment loginConfirmationFragment = this.fragment;
        VkLoginConfirmationStatusType vkLoginConfirmationStatusType = this.statusType;
        ((LoginConfirmationPresenter) loginConfirmationFragment.getPresenter()).handleStatus(vkLoginConfirmationStatusType);
    }
}
