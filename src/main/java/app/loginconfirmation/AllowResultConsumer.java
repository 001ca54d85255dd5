/*
 * Turns the result of an allow request into a status and shows it on the presenter's view. When no
 * view is attached, the status is computed and then dropped; nothing stores it.
 */
package app.loginconfirmation;

import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;
import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class AllowResultConsumer implements Consumer<VkRestoreConfirmInstantResult> {
    public final LoginConfirmationAuthPresenter presenter;

    public AllowResultConsumer(LoginConfirmationAuthPresenter loginConfirmationAuthPresenter) {
        this.presenter = loginConfirmationAuthPresenter;
    }

    @Override
    public final void accept(VkRestoreConfirmInstantResult vkRestoreConfirmInstantResult) {
        LoginConfirmationAuthPresenter loginConfirmationAuthPresenter = this.presenter;
        VkRestoreConfirmInstantResult result = vkRestoreConfirmInstantResult;
        // Only SUCCESS maps to SUCCESS_ALLOW. Every other result, including null, maps to
        // ALREADY_CONFIRMED, because the == comparison cannot throw.
        VkLoginConfirmationStatusType vkLoginConfirmationStatusType = result == VkRestoreConfirmInstantResult.SUCCESS ? VkLoginConfirmationStatusType.SUCCESS_ALLOW : VkLoginConfirmationStatusType.ALREADY_CONFIRMED;
        LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
        if (loginConfirmationView != null) {
            loginConfirmationView.showStatus(vkLoginConfirmationStatusType);
        }
    }
}
