/*
 * Drives the parent-email entry page. loadContent rewrites its back link. handleUrl parses each
 * clicked action link for a parentEmail query parameter. When a value is present, it hides the
 * soft keyboard, checks the address format and sends it through MRGSCOPPA, with SaveEmailCallback
 * passing the result on to SendEmailCallback. A link without that parameter is taken as going back
 * to the birthday page.
 */
package app.coppa.navigation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.net.UrlQuerySanitizer;
import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

import app.coppa.presenter.CoppaDialogFragment;
import app.coppa.presenter.CoppaPresenter;
import app.coppa.presenter.DialogView;
import app.coppa.presenter.SaveEmailCallback;
import app.coppa.presenter.SendEmailCallback;
import support.util.SupportUtils;
import ru.pelraro.mrgservice.coppa.MRGSCOPPA;

public class EmailPage extends Page {

    public EmailPage(String urlPath, String fallbackAssetsPath) {
        super(urlPath, fallbackAssetsPath);
    }

    @Override
    public String loadContent(Context context) throws AssertionError{
        String result = super.loadContent(context);

        // Coppa Email page has only one "back" link, we should update it's URL
        result = result.replace("?action=back", "about:blank?action=back");

        return result;
    }

    @Override
    public Class<?> getNextPageClass() {
        return BirthdayPage.class;
    }

    @Override
    public void handleUrl(PageRouter router, String url) {
        CoppaNavigator navigator = (CoppaNavigator) router;

        if (!navigator.isWebUrl(url) && SupportUtils.isNotEmpty(url)) {
            UrlQuerySanitizer urlParser = new UrlQuerySanitizer();
            // Without this setting, parentEmail would have to be registered on the sanitizer
            // before hasParameter and getValue could see it.
            urlParser.setAllowUnregisteredParamaters(true);
            urlParser.parseUrl(url);

            // Only the presence of parentEmail is tested, so any other action link counts as
            // "back", including the rewritten "?action=back".
            if (urlParser.hasParameter("parentEmail")) {

                String email = urlParser.getValue("parentEmail");
                CoppaPresenter presenter = (CoppaPresenter) navigator.host;
                // If the parameter is present but null or empty, nothing happens; such a link is
                // not treated as "back".
                if (presenter.view != null && !SupportUtils.isNullOrEmpty(email)) {
                    // Hide the soft keyboard before handling the entered email
                    DialogFragment fragment = (CoppaDialogFragment) presenter.view;
                    if (!fragment.isDetached()) {
                        Dialog dialog = fragment.getDialog();
                        // hideSoftInputFromWindow needs the window token of the focused view, so
                        // the dialog, its focused view and that token must all exist.
                        // HIDE_NOT_ALWAYS is the flag passed.
                        if (dialog != null && dialog.getCurrentFocus() != null
                                && dialog.getCurrentFocus().getWindowToken() != null) {
                            Context context = dialog.getContext();
                            if (context != null) {
                                IBinder windowToken = dialog.getCurrentFocus().getWindowToken();
                                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                    // Surrounding spaces are trimmed before the check, and the trimmed address is
                    // the one that gets sent.
                    String trimmedEmail = email.trim();
                    if (!Pattern.compile("^\\S+@\\S+\\.\\S+").matcher(trimmedEmail).matches()) {
                        DialogView view = presenter.view;
                        if (view != null) {
                            ((CoppaDialogFragment) view).showError("Error", "Invalid email format.");
                        }
                    } else {
                        ((CoppaDialogFragment) presenter.view).showLoader("Sending...");
                        SendEmailCallback sendCallback = new SendEmailCallback(presenter);
                        // SaveEmailCallback stores the email and token, then hands the result to
                        // SendEmailCallback.
                        MRGSCOPPA.getInstance().sendEmail(trimmedEmail, new SaveEmailCallback(presenter, sendCallback));
                    }
                }
            } else {
                // "Back" action
                Page nextPage = navigator.pagesByType.get(BirthdayPage.class);
                Log.d("MRGSCOPPA.Navigation", "show page: birthday");
                navigator.showPage(nextPage);
            }
        }
    }
}
