/*
 * Rx consumer for a finished email check: it clears the presenter's pending check, applies the
 * response's status and reason to the state only if the checked email is still current, and always
 * passes the response's suggestions to the presenter.
 */
package app.auth.email;

import app.email.response.EmailCreationResponse;
import com.vk.auth.email.VkEnterEmailPresenter;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EmailCheckResultConsumer implements Consumer {
    public final VkEnterEmailPresenter presenter;
    public final String usernameToCheck;
    public EmailCheckResultConsumer(VkEnterEmailPresenter presenter, String usernameToCheck) {
        this.presenter = presenter;
        this.usernameToCheck = usernameToCheck;
    }

    @Override
    public final void accept(Object minimalEmailData) {
        VkEnterEmailPresenter this$0 = presenter;
        String $usernameToCheck = usernameToCheck;
        EmailCreationResponse response = (EmailCreationResponse) minimalEmailData;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($usernameToCheck, "$usernameToCheck");

        Intrinsics.checkNotNullExpressionValue(response, "it");
        // Clearing checkDisposable first marks the check as finished even when the result turns
        // out stale.
        this$0.checkDisposable = null;
        // only apply the result if the email has not changed meanwhile
        if (Intrinsics.areEqual(this$0.state.email, $usernameToCheck)) {
            VkEnterEmailPresenter.State state = this$0.state;
            VkEnterEmailPresenter.State nextState;
            // A false status turns the response's reason into a formatted error; a true status
            // stores a null error.
            if (!response.status) {
                String formatError = this$0.formatError(response.reason);
                nextState = ((VkEnterEmailPresenter.State) null).copy(state, null, formatError, true, 1);
            } else {
                nextState = ((VkEnterEmailPresenter.State) null).copy(state, null, null, true, 1);
            }
            this$0.setState(nextState);
        }
        // Suggestions are shown even for a stale result, since this call sits outside the email
        // comparison.
        this$0.showSuggestions(response.suggestions);
    }
}
