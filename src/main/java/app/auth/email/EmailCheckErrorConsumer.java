/*
 * Rx error consumer for an email check: for a username longer than one character it maps the error
 * to a message, puts it into the presenter's InputStatus and shows that status; in every case it
 * logs the error.
 */
package app.auth.email;

import app.auth.phone.VkErrorMapper;
import com.vk.auth.email.VkEnterEmailPresenter;
import com.vk.superapp.core.utils.VKCLogger;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailCheckErrorConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public final String usernameToCheck;
    public EmailCheckErrorConsumer(VkEnterEmailPresenter presenter, String usernameToCheck) {
        this.presenter = presenter;
        this.usernameToCheck = usernameToCheck;
    }

    @Override
    public final void accept(Object throwable) {
        VkEnterEmailPresenter this$0 = presenter;
        String $usernameToCheck = usernameToCheck;
        Throwable error = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($usernameToCheck, "$usernameToCheck");

        Intrinsics.checkNotNullExpressionValue(error, "it");
        // A username of zero or one character shows nothing, e.g. "a" has length 1 and only
        // reaches the log call.
        if ($usernameToCheck.length() > 1) {
            // buildError maps the throwable to an error object whose text becomes the message.
            String errorMessage = VkErrorMapper.buildError(this$0.context, error).text;

            InputStatus inputStatus = this$0.inputStatus;
            String formatError = this$0.formatError(errorMessage);
            // mask 5 keeps hasFocus and locked, replaces only the error
            InputStatus nextState = InputStatus.copy(inputStatus, false, formatError, false, 5);
            // The presenter keeps the new status so later copies start from it.
            this$0.inputStatus = nextState;
            EnterEmailView view = (EnterEmailView) this$0.view;
            // With no view attached the status is only stored.
            if (view != null) {
                view.showInputStatus(nextState);
            }
        }

        VKCLogger.e(error);
    }
}
