/*
 * Continues a request-box call once the target user has been looked up. It takes the first user of
 * the result list and opens the request box with the message, that user and the current app. It
 * also passes a BrowserInfoHolder built from the view, app, user, message and request key. With no
 * user, it reports INVALID_PARAMS for SHOW_REQUEST_BOX.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.user.WebUserShortInfo;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import java.util.List;

import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class FriendRequestHandler implements Consumer {
    public final VkBrowserView browserView;
    public final String message;
    public final String requestKey;

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        String message = this.message;
        String requestKey = this.requestKey;
        List result = (List) obj;
        // firstOrNull returns null for an empty list, which leads to the INVALID_PARAMS branch;
        // users after the first are ignored.
        WebUserShortInfo info = (WebUserShortInfo) CollectionsKt.firstOrNull(result);
        if (info != null) {
            WebApiApplication application = browserView.dataProvider.getApp();
            ServiceLocator.getDialogHelper().showRequestBox(message, info, application,
                    new BrowserInfoHolder(browserView, application, info, message, requestKey));
        } else {
            AppUtilsKt.sendPresenterError(browserView.presenter, JsApiMethodType.SHOW_REQUEST_BOX,
                    VkAppsErrors.Client.INVALID_PARAMS, null);
        }
    }

    public FriendRequestHandler(VkBrowserView browserView, String message, String requestKey) {
        this.browserView = browserView;
        this.message = message;
        this.requestKey = requestKey;
    }
}
