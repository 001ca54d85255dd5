package app.loginconfirmation;

import android.content.Context;

import app.auth.ui.AuthPresenter;
import app.vk.auth.external.ExternalServiceInfoProvider;
import com.vk.auth.loginconfirmation.VkLoginConfirmationStatusType;

/**
 * Presenter contract for the login confirmation screen, bound to LoginConfirmationView.
 */
public interface LoginConfirmationPresenter extends AuthPresenter<LoginConfirmationView> {
    void cancel();

    void handleStatus(VkLoginConfirmationStatusType statusType);

    void onConfirmed();

    void resendCode();

    /**
     * Settings of the login confirmation screen: the app context and, when sign-in is completed
     * by an external service, that service's info provider (null otherwise).
     */
    final class Config {
        public final Context context;
        public final ExternalServiceInfoProvider externalInfoProvider;

        public Config(Context context) {
            this(context, null);
        }

        public Config(Context context, ExternalServiceInfoProvider externalInfoProvider) {
            this.context = context;
            this.externalInfoProvider = externalInfoProvider;
        }
    }
}
