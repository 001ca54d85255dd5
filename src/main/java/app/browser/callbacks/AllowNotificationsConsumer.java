/*
 * Answers a web app's request for notification permission from a Boolean result. A true value
 * completes the ALLOW_NOTIFICATIONS call at once with {"result": true}. A false value opens the
 * native permission dialog, but only while the presenter still holds a matching pending request,
 * and then logs the dialog display to analytics.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.view.BrowserPresenter;
import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.functions.Consumer;

public final class AllowNotificationsConsumer implements Consumer<Boolean> {
    public final VkBrowserView browserView;

    public AllowNotificationsConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public void accept(Boolean isAllowed) throws JSONException {
        VkBrowserView vkBrowserView = this.browserView;
        if (isAllowed.booleanValue()) {
            BrowserPresenter browserPresenter = vkBrowserView.presenter;
            JsApiMethodType jsApiMethodType = JsApiMethodType.ALLOW_NOTIFICATIONS;
            JSONObject result = new JSONObject().put("result", true);
            browserPresenter.sendSuccess(jsApiMethodType, result);
        } else if (vkBrowserView.presenter.hasPendingRequest(JsApiMethodType.ALLOW_NOTIFICATIONS, true)) {
            AlertDialogHelper.Permission permission = AlertDialogHelper.Permission.Notifications;
            ServiceLocator.getDialogHelper().showPermissionDialog(permission, new NotificationPermissionListener(vkBrowserView));
            AnalyticsTracker tracker = vkBrowserView.dataProvider.getAnalytics();
            // The analytics tracker may be absent; the dialog is still shown, only the tracking is
            // skipped.
            if (tracker != null) {
                tracker.track("allow_notifications", "show");
            }
        }
    }
}
