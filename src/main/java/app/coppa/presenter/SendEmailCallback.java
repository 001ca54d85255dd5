/*
 * Handles the result of sending a consent email. On failure it hides the loader and shows an error
 * alert. On success it records the send time in seconds and moves the flow to the email check
 * result for the returned email.
 */
package app.coppa.presenter;

import androidx.annotation.NonNull;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

import app.service.MrgsUtils;
import sdk.coppa.model.EmailTokenResult;

public class SendEmailCallback implements MRGSCOPPA.OnResponseCallback
{
    public final CoppaPresenter presenter;

    public SendEmailCallback(CoppaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull MRGSError error) {
        if (presenter.view != null) {
            ((CoppaDialogFragment) presenter.view).hideLoader();
            if (presenter.view != null) {
                ((CoppaDialogFragment) presenter.view).showError("Error", "Failed to send email. Try again later.");
            }
        }
    }

    @Override
    public void onSuccess(@NonNull Object data) {
        EmailTokenResult token = (EmailTokenResult) data;
        // store sending date
        presenter.lastSentTime = MrgsUtils.currentTimeSeconds();
        // UI steps are skipped when the view is gone, but lastSentTime is still updated above.
        if (presenter.view != null) {
            ((CoppaDialogFragment) presenter.view).hideLoader();
            presenter.flow.showEmailCheckResult(token.email);
        }
    }
}
