/*
 * Handles the links clicked on the birthday page once they are routed here. A link counts as an
 * action only when it is non-empty and isWebUrl rejects it, and the text "overAged" inside it
 * decides the branch. The router is cast to CoppaNavigator and its host to CoppaPresenter. Nothing
 * happens while the presenter has no view.
 */
package app.coppa.navigation;

import android.util.Log;

import app.coppa.presenter.CoppaDialogFragment;
import app.coppa.presenter.CoppaPresenter;
import support.util.SupportUtils;
import ru.pelraro.mrgservice.coppa.MRGSCOPPAShowResult;
import ru.pelraro.mrgservice.coppa.internal.ResultHandler;

public class BirthdayPage extends Page {

    public BirthdayPage(String urlPath, String fallbackAssetsPath) {
        super(urlPath, fallbackAssetsPath);
    }

    @Override
    public void handleUrl(PageRouter router, String url) {
        CoppaNavigator navigator = (CoppaNavigator) router;

        if (!navigator.isWebUrl(url) && SupportUtils.isNotEmpty(url)) {
            CoppaNavigator.NavHost host = navigator.host;

            // Any action link without "overAged" in it is treated as an under-aged answer. For
            // example, "about:blank?action=overAged" gives true and any other action gives false.
            boolean isUserOverAged = url.contains("overAged");
            CoppaPresenter presenter = (CoppaPresenter) host;
            if (presenter.view != null) {
                // For an under-aged user, the restrict page takes priority when
                // options.restrictEnabled is set; otherwise that user goes on to the email page.
                if (presenter.options.restrictEnabled && !isUserOverAged) {
                    CoppaNavigator presenterNavigator = presenter.flow;
                    Page nextPage = presenterNavigator.pagesByType.get(RestrictPage.class);
                    Log.d("MRGSCOPPA.Navigation", "show page: restrict result");
                    presenterNavigator.showPage(nextPage);
                } else if (isUserOverAged) {
                    // For an over-aged user, the stored "emails" are removed and the adult flag is
                    // saved, each with its own asynchronous apply. This happens before
                    // USER_OVERAGED is sent and the dialog is dismissed.
                    presenter.storage.getPreferences().edit().remove("emails").apply();
                    presenter.storage.getPreferences().edit().putBoolean("was_accepted_adult_user", true).apply();
                    ResultHandler.sendResult(presenter.resultReceiver, MRGSCOPPAShowResult.Reason.USER_OVERAGED);
                    ((CoppaDialogFragment) presenter.view).dismissDialog();
                } else {
                    CoppaNavigator presenterNavigator = presenter.flow;
                    Page nextPage = presenterNavigator.pagesByType.get(EmailPage.class);
                    Log.d("MRGSCOPPA.Navigation", "show page: email");
                    presenterNavigator.showPage(nextPage);
                }
            }
        }
    }
}
