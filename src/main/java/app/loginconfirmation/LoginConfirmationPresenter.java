package app.loginconfirmation;

import app.auth.ui.AuthPresenter;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;

/**
 * Presenter contract for the login confirmation screen, bound to LoginConfirmationView.
 */
public interface LoginConfirmationPresenter extends AuthPresenter<LoginConfirmationView> {
    void cancel();

    void handleStatus(VkLoginConfirmationStatusType statusType);

    void onConfirmed();

    void resendCode();
}
