/*
 * Handles the answer to a consent check on the stored email tokens while the COPPA dialog is
 * shown. If any result reports proceeded, it clears the stored emails, records acceptance in
 * preferences and with MRGSGDPR, sends AGREEMENT_ACCEPTED to the result receiver and closes the
 * dialog. Otherwise it deletes stored entries whose tokens came back invalid and saves the rest.
 * When none remain, it returns to the email page with a timeout alert. All of this is skipped when
 * the presenter has no view or no context.
 */
package app.coppa.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.MRGSGDPR;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;

import app.coppa.EmailEntry;
import app.coppa.EmailStorage;
import app.coppa.navigation.CoppaNavigator;
import app.coppa.navigation.EmailPage;
import app.coppa.navigation.Page;
import sdk.coppa.model.TokenCheckResponse;
import sdk.coppa.model.TokenCheckResult;

public class AgreementCheckCallback implements MRGSCOPPA.OnResponseCallback
{
    public final CoppaPresenter presenter;

    public AgreementCheckCallback(CoppaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(@NonNull MRGSError error) {
        // The fragment clears presenter.view in onDestroyView, so a failure that arrives after the
        // dialog is gone is ignored.
        if (presenter.view != null) {
            ((CoppaDialogFragment) presenter.view).hideLoader();
            if (presenter.view != null) {
                ((CoppaDialogFragment) presenter.view).showError("Error", "Failed to check parent/guardian consent. Try again later.");
            }
        }
    }

    @Override
    public void onSuccess(@NonNull Object data) {
        TokenCheckResponse response = (TokenCheckResponse) data;
        CoppaPresenter presenter = this.presenter;
        if (presenter.view != null) {
            Context context = ((CoppaDialogFragment) presenter.view).getContext();
            if (context != null) {
                // A copy of the results is scanned, and one proceeded entry is enough to count as
                // accepted.
                ArrayList<TokenCheckResult> items = new ArrayList<>(response.results);
                boolean anyProceeded = false;
                for (TokenCheckResult item : items) {
                    if (item.proceeded) {
                        anyProceeded = true;
                        break;
                    }
                }
                if (anyProceeded) {
                    EmailStorage storage = presenter.storage;
                    // Removing the "emails" key makes later loadEmails calls return an empty list,
                    // so a reopened dialog starts at the birthday page.
                    storage.getPreferences().edit().remove("emails").apply();
                    storage.getPreferences().edit().putBoolean("has_proceed_email", true).apply();
                    MRGSGDPR.MRGSGDPRFactory.getMRGSGDPR().setUserHasAcceptedAgreement(context, false, true, presenter.options.appId);
                    ResultHandler.sendResult(presenter.resultReceiver, MRGSCOPPAShowResult.Reason.AGREEMENT_ACCEPTED);
                    // gracefully close the coppa, then
                    ((CoppaDialogFragment) presenter.view).dismissDialog();

                    return;
                }
                // drop stored emails whose tokens are no longer valid
                List<EmailEntry> invalid = new ArrayList<>();
                List<EmailEntry> emails = presenter.storage.loadEmails();
                // Each invalid result removes at most one stored entry, the first whose token
                // matches; valid results and unmatched tokens change nothing. With stored tokens A
                // and B, where A comes back invalid and B valid, only B is kept.
                for (TokenCheckResult item : items) {
                    if (item.isValid) {
                        continue;
                    }
                    for (EmailEntry email : emails) {
                        if (email.token.equals(item.token)) {
                            invalid.add(email);
                            break;
                        }
                    }
                }
                emails.removeAll(invalid);
                // Saving an emptied list writes null and so deletes the key.
                presenter.storage.saveEmails(emails);

                // When no stored email is left, pendingEmail is cleared and the email page is
                // shown again with a timeout alert.
                if (emails.isEmpty()) {
                    // show email screen, then
                    presenter.pendingEmail = null;
                    CoppaNavigator flow = presenter.flow;
                    Page page = flow.pagesByType.get(EmailPage.class);
                    Log.d("MRGSCOPPA.Navigation", "show page: email");
                    flow.showPage(page);

                    if (presenter.view != null) {
                        ((CoppaDialogFragment) presenter.view).showError("Timeout", "The approval timeout has expired, you need to re-enter email.");
                    }
                }
                ((CoppaDialogFragment) presenter.view).hideLoader();
            }
        }
    }
}
