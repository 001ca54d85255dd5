/*
 * Shows the page that follows a sent email, with the address filled into the HTML, and answers
 * three actions: change the address, resend the email, or check confirmation. The handlers read
 * presenter state: view, pendingEmail, lastSentTime and storage. Requests go through MRGSCOPPA,
 * and callbacks built on the presenter take their results. While a request runs, a loader is shown
 * on the dialog.
 */
package app.coppa.navigation;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.service.MrgsUtils;
import app.coppa.EmailEntry;
import app.coppa.presenter.AgreementCheckCallback;
import app.coppa.presenter.CoppaDialogFragment;
import app.coppa.presenter.CoppaPresenter;
import app.coppa.presenter.DialogView;
import app.coppa.presenter.SaveEmailCallback;
import app.coppa.presenter.VerifyEmailCallback;
import support.util.SupportUtils;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

public class EmailCheckPage extends Page {

    /**
     * This must be set before loadContent runs, as CoppaNavigator.showEmailCheckResult does,
     * because String.replace throws NullPointerException on a null replacement.
     */
    public String email = null;
    public EmailCheckPage(String urlPath, String fallbackAssetsPath) {
        super(urlPath, fallbackAssetsPath);
    }

    @Override
    public String loadContent(Context context) throws AssertionError{
        // If neither asset can be read, result is null and the first replace throws. showPage
        // catches that, sends an error and dismisses the view.
        String result = super.loadContent(context);

        // Fill in the email placeholder and turn the action links into about:blank URLs
        result = result.replace("$COPPA_EMAIL_PLACEHOLDER$", this.email);
        // Both action links get the about:blank prefix so that they arrive as full URLs; handleUrl
        // then matches only on the action names they contain.
        result = result.replace("?action=changeEmail", "about:blank?action=changeEmail");
        result = result.replace("?action=sendEmailAgain", "about:blank?action=sendEmailAgain");

        return result;
    }

    @Override
    public Class<?> getNextPageClass() {
        return EmailPage.class;
    }

    @Override
    public void handleUrl(PageRouter router, String url) {
        CoppaNavigator navigator = (CoppaNavigator) router;

        if (!navigator.isWebUrl(url) && SupportUtils.isNotEmpty(url)) {
            // The actions are tested as substrings in this order, so the first name found wins. A
            // link that matches none of them is ignored.
            if (url.contains("changeEmail")) {
                // User wants to change this address
                Page nextPage = navigator.pagesByType.get(EmailPage.class);
                navigator.showPage(nextPage);
            } else if (url.contains("sendEmailAgain")) {
                // User wants to resend email with instruction
                CoppaPresenter presenter = (CoppaPresenter) navigator.host;
                // Resending needs both a visible view and a pending email; without either, the
                // click does nothing.
                if (presenter.view != null && presenter.pendingEmail != null) {
                    // Seconds left until another email may be requested
                    long remaining = presenter.lastSentTime + CoppaPresenter.APPROVAL_TIMEOUT_SECONDS
                            - MrgsUtils.currentTimeSeconds();
                    // remaining is lastSentTime + APPROVAL_TIMEOUT_SECONDS minus the current time,
                    // in seconds. A positive value means the timeout has not passed yet.
                    if (remaining > 0L) {
                        // The wait is turned into whole minutes. For example, remaining 150 gives
                        // 2 and the text "2 minutes", 90 gives 1 and "1 minute", and 45 gives 0
                        // and "less than a minute".
                        long minutes = remaining / 60L % 60L;
                        String message = minutes > 1L
                                ? "Request limit exceeded. The next request can be made in " + minutes + " minutes"
                                : minutes == 1L
                                ? "Request limit exceeded. The next request can be made in " + " 1 minute"
                                : "Request limit exceeded. The next request can be made in " + " less than a minute";
                        DialogView view = presenter.view;
                        if (view != null) {
                            ((CoppaDialogFragment) view).showError("Error", message);
                        }
                    } else {
                        ((CoppaDialogFragment) presenter.view).showLoader("Sending...");
                        // The loader is shown before the request. SaveEmailCallback stores the new token
                        // and then hands the result to the resend callback.
                        String address = presenter.pendingEmail.email;
                        VerifyEmailCallback resendCallback = new VerifyEmailCallback(presenter);
                        MRGSCOPPA.getInstance().sendEmail(address, new SaveEmailCallback(presenter, resendCallback));
                    }
                }
            } else if (url.contains("checkConfirm")) {
                // User wants to check the status of this email
                CoppaPresenter presenter = (CoppaPresenter) navigator.host;
                DialogView view = presenter.view;
                if (view != null) {
                    ((CoppaDialogFragment) view).showLoader("Checking...");
                    // Every stored address is collected in storage order and sent in a single
                    // checkEmails call. An empty storage still sends an empty list, and
                    // AgreementCheckCallback handles the reply.
                    List<EmailEntry> entries = presenter.storage.loadEmails();
                    ArrayList<String> emails = new ArrayList<>(entries.size());
                    for (EmailEntry entry : entries) {
                        emails.add(entry.email);
                    }
                    MRGSCOPPA.getInstance().checkEmails(emails, new AgreementCheckCallback(presenter));
                }
            }
        }
    }
}
