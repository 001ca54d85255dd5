package app.browser.bridge.handlers2;

import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.permission.PermissionCallbacks;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;

/**
 * Callbacks for the email rationale dialog shown by EmailCommand. Each outcome replies over that
 * command's bridge and logs a "get_email" analytics event.
 */
public final class EmailPermissionListener implements PermissionCallbacks {
    public final EmailCommand emailCommand;

    public EmailPermissionListener(EmailCommand emailCommand) {
        this.emailCommand = emailCommand;
    }

    @Override
    public void onDenied() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.emailCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED, null, null, null, 28, null);
        }
        AnalyticsTracker analyticsTracker = this.emailCommand.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_email", "deny");
        }
    }

    @Override
    public void onAllowed() {
        VkUiPermissionsHandler vkUiPermissionsHandler = this.emailCommand.permissionsHandler;
        if (vkUiPermissionsHandler != null) {
            m.c.a.b.k_2 permissionRequest = ((AppPermissionsHandler) vkUiPermissionsHandler).requestPermission(VkUiPermissionsHandler.Permissions.EMAIL);
            EmailCommand emailCommand = this.emailCommand;
            m.c.a.c.a disposables = emailCommand.getDisposables();
            if (disposables != null) {
                disposables.b(permissionRequest.z(new ReloadOnSuccessConsumer(emailCommand), new GetEmailFailureConsumer(emailCommand), m.c.a.e.b.a.c));
            }
            AnalyticsTracker analyticsTracker = emailCommand.analytics;
            if (analyticsTracker != null) {
                analyticsTracker.track("get_email", "allow");
            }
        }
    }

    @Override
    public void onDismissed() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.emailCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED, null, null, null, 28, null);
        }
        AnalyticsTracker analyticsTracker = this.emailCommand.analytics;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_email", "deny");
        }
    }
}
