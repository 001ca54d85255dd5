/*
 * Handles a failed deny request. It shows the ERROR_DENY status on the presenter's view when a
 * view is attached, then passes the throwable to VKCLogger. A missing view skips only the status;
 * the logging step still runs.
 */
package app.loginconfirmation;

import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.functions.Consumer;

public final class DenyErrorConsumer implements Consumer<Throwable> {
    public final LoginConfirmationAuthPresenter presenter;

    public DenyErrorConsumer(LoginConfirmationAuthPresenter loginConfirmationAuthPresenter) {
        this.presenter = loginConfirmationAuthPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        LoginConfirmationAuthPresenter loginConfirmationAuthPresenter = this.presenter;
        Throwable error = throwable;
        // The view field is cast to LoginConfirmationView, so a non-null view of another type
        // throws ClassCastException before anything is logged.
        LoginConfirmationView loginConfirmationView = (LoginConfirmationView) loginConfirmationAuthPresenter.view;
        if (loginConfirmationView != null) {
            loginConfirmationView.showStatus(VkLoginConfirmationStatusType.ERROR_DENY);
        }
        // The error is logged only while VKCLogger.enabled is true.
        VKCLogger.e(error);
    }
}
