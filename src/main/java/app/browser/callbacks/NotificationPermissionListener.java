/*
 * Handles the three outcomes of the notification permission dialog for the ALLOW_NOTIFICATIONS
 * bridge call. Allowing calls allowNotifications on the browser view, while denying and cancelling
 * both send a USER_DENIED client error. Each outcome is then tracked under "allow_notifications"
 * as "allow" or "deny", and tracking is skipped when the data provider has no analytics tracker.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.bridges.notifications.NotificationsDialog;
import app.superapp.util.AppUtilsKt;
import app.browser.webview.stats.AnalyticsTracker;

public final class NotificationPermissionListener implements NotificationsDialog.PermissionCallbacks {
    public final VkBrowserView browserView;

    public NotificationPermissionListener(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public void onDenied() {
        AppUtilsKt.sendPresenterError(this.browserView.presenter, JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED, null);
        AnalyticsTracker tracker = this.browserView.dataProvider.getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "deny");
        }
    }

    @Override
    public void onAllowed() {
        this.browserView.allowNotifications();
        AnalyticsTracker tracker = this.browserView.dataProvider.getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "allow");
        }
    }

    /**
     * Cancelling is handled exactly like denying, both in the bridge reply and in analytics.
     */
    @Override
    public void onCancelled() {
        AppUtilsKt.sendPresenterError(this.browserView.presenter, JsApiMethodType.ALLOW_NOTIFICATIONS, VkAppsErrors.Client.USER_DENIED, null);
        AnalyticsTracker tracker = this.browserView.dataProvider.getAnalytics();
        if (tracker != null) {
            tracker.track("allow_notifications", "deny");
        }
    }
}
