/*
 * Handles a failed request by error kind. A VKApiExecutionException with code 104 switches the
 * view to a status screen; any other throwable only hides the progress indicator. Neither path
 * logs the error or rethrows it.
 */
package app.loginconfirmation;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;

import io.reactivex.rxjava3.functions.Consumer;

public final class ExecutionErrorConsumer implements Consumer<Throwable> {
    public final LoginConfirmationAuthPresenter presenter;

    public ExecutionErrorConsumer(LoginConfirmationAuthPresenter loginConfirmationAuthPresenter) {
        this.presenter = loginConfirmationAuthPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        LoginConfirmationAuthPresenter loginConfirmationAuthPresenter = this.presenter;
        Throwable error = throwable;
        // API error code 104 is reported as an unknown confirmation
        if (!(error instanceof VKApiExecutionException) || ((VKApiExecutionException) error).getCode() != 104) {
            // Every other error lands here, including API errors with other codes and non-API
            // exceptions such as an IOException. The view keeps its current content, and only the
            // progress indicator is hidden.
            LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
            if (loginConfirmationView != null) {
                loginConfirmationView.hideProgress();
            }
        } else {
            LoginConfirmationView statusView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
            if (statusView != null) {
                statusView.showStatus(VkLoginConfirmationStatusType.UNKNOWN_CONFIRMATION);
            }
        }
    }
}
