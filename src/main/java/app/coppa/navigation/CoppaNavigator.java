package app.coppa.navigation;

import android.content.Context;
import android.util.Log;
import android.util.Patterns;

import java.util.HashMap;
import java.util.Map;

import app.coppa.presenter.CoppaDialogFragment;
import app.coppa.presenter.CoppaPresenter;
import app.coppa.presenter.DialogView;
import ru.pelraro.mrgservice.MRGSError;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;
import ru.pelraro.mrgservice.coppa.internal.ui.CoppaOptions;

/**
 * Holds one Page instance per type, so page state such as EmailCheckPage.email persists between
 * visits.
 */
public final class CoppaNavigator implements PageRouter {

    /**
     * A prepared set of pages
     */
    public final Map<Class<?>, Page> pagesByType = new HashMap<>();
    public final CoppaOptions options;

    public final NavHost host;

    /**
     * The page currently shown; its {@link Page#handleUrl(PageRouter, String)} method
     * handles the actions of the coppa web page.
     */
    public Page currentPage;

    public CoppaNavigator(CoppaOptions options, NavHost host) {
        this.options = options;
        this.host = host;
        // Pages are keyed by their exact class; a lookup with any other class returns null, which
        // showPage ignores.
        pagesByType.put(BirthdayPage.class, new BirthdayPage(options.birthdayFile, "coppa/mrgscoppa_birthday.html"));
        pagesByType.put(EmailPage.class, new EmailPage(options.emailFile, "coppa/mrgscoppa_email.html"));
        pagesByType.put(EmailCheckPage.class, new EmailCheckPage(options.checkFile, "coppa/mrgscoppa_check.html"));
        pagesByType.put(RestrictPage.class, new RestrictPage(options.restrictFile, "coppa/mrgscoppa_restrict.html"));
    }


    /**
     * This function changes a content of the coppa web view by loading the content of the given page.
     *
     * @param page a COPPA dialog page to be shown.
     */
    public final void showPage(Page page) {
        // A null page does nothing and leaves currentPage unchanged.
        if (page != null) {
            // currentPage changes even if no view or context is available, so later clicks go to
            // this page.
            currentPage = page; // Update the current page
            CoppaPresenter coppaPresenter = (CoppaPresenter)host;
            DialogView coppaDialogFragment = coppaPresenter.view;

            if (coppaDialogFragment != null) {
                Context context = ((CoppaDialogFragment) coppaDialogFragment).getContext();
                if (context != null) {
                    String content = null;
                    try {
                        // Hide the loader from the previous movement
                        ((CoppaDialogFragment) coppaPresenter.view).hideLoader();
                        DialogView currentView = coppaPresenter.view;
                        content = page.loadContent(context);
                        CoppaDialogFragment fragment = (CoppaDialogFragment) currentView;
                        if (!fragment.isDetached()) {
                            fragment.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                        }
                    } catch (Throwable e) {
                        Log.e("MRGSCoppaPresenter", "Could not get a content page", e);
                        // We don't have a content for any page
                        // So we should inform user about a problem, and close this window
                        ResultHandler.sendError(coppaPresenter.resultReceiver, new MRGSError(0, "Unknown error"));
                        coppaPresenter.dismissView();
                    }
                }
            }
        }
    }

    /**
     * We need an easy way to detect if incoming URL is a WEB address of some external
     * resource, i.e. URL looks like https://example.com/someResource.html
     * If it is so, we don't have to handle this URL manually.
     * Otherwise, it could be "action control" URL
     * @param url incoming URL
     * @return <tt>true</tt> if incoming URL is a WEB url
     */
    public final boolean isWebUrl(String url) {
        // matches() requires the whole string to be a web URL; a null url throws
        // NullPointerException.
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public interface NavHost {
    }
    public void showEmailCheckResult(String email) {
        // email is set before showPage because loadContent substitutes it; a null email ends in
        // showPage's error path.
        EmailCheckPage page = (EmailCheckPage)pagesByType.get(EmailCheckPage.class);
        page.email = email;
        Log.d("MRGSCOPPA.Navigation","show page: check result");
        this.showPage(page);
    }

}
