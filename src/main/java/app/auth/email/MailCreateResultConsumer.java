/*
 * Rx consumer for a mail-creation response: a true status records VK_MAIL_CREATED and calls
 * setMailCreating(true); a false status records ERROR_VK_MAIL_CREATED, calls
 * setMailCreating(false), shows the response's reason as the input error, passes on its
 * suggestions and throws CreateException.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import com.vk.auth.email.VkEnterEmailPresenter;
import com.vk.registration.funnels.RegistrationFunnelsTracker;
import com.vk.stat.scheme.SchemeStat;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MailCreateResultConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public MailCreateResultConsumer(VkEnterEmailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object emailCreationResponse) throws VkEnterEmailPresenter.CreateException {
        VkEnterEmailPresenter this$0 = presenter;
        EmailCreationResponse it = (EmailCreationResponse) emailCreationResponse;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.status) {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.VK_MAIL_CREATED, null);
            this$0.setMailCreating(true);
        } else {
            RegistrationFunnelsTracker.INSTANCE.trackEvent(SchemeStat.TypeRegistrationItem.EventType.ERROR_VK_MAIL_CREATED, null);
            this$0.setMailCreating(false);

            InputStatus inputStatus = this$0.inputStatus;
            String formatError = this$0.formatError(it.reason);
            // mask 5 keeps hasFocus and locked, replaces only the error
            InputStatus nextState = InputStatus.copy(inputStatus, false, formatError, false, 5);
            // The status is stored before it is shown, so the presenter and view hold the same
            // value.
            this$0.inputStatus = nextState;
            EnterEmailView view = (EnterEmailView) this$0.view;
            if (view != null) {
                view.showInputStatus(nextState);
            }
            // Suggestions are passed on before the throw, which ends the method.
            this$0.showSuggestions(it.suggestions);
            // Throwing makes a false status end this consumer as an error instead of returning
            // normally.
            throw new VkEnterEmailPresenter.CreateException();
        }
    }
}
