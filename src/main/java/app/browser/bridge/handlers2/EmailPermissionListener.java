/*
 * Reacts to the user's choice in the email rationale dialog that EmailCommand shows. Denying or
 * dismissing the dialog sends a USER_DENIED error for GET_EMAIL to the bridge and logs a deny
 * event. Allowing it requests the email permission and subscribes ReloadOnSuccessConsumer and
 * GetEmailFailureConsumer to the outcome. Each callback reads the command's bridge, permissions
 * handler, disposables and tracker when it runs, and skips any step whose object is null.
 */
package app.browser.bridge.handlers2;

import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.permission.PermissionCallbacks;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class EmailPermissionListener implements PermissionCallbacks {
    public final EmailCommand emailCommand;

    public EmailPermissionListener(EmailCommand emailCommand) {
        this.emailCommand = emailCommand;
    }

    @Override
    public void onDenied() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.emailCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
        AnalyticsTracker analyticsTracker = this.emailCommand.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_email", "deny");
        }
    }

    @Override
    public void onAllowed() {
        VkUiPermissionsHandler vkUiPermissionsHandler = this.emailCommand.permissionsHandler;
        // With no permissions handler, onAllowed does nothing: no request, no response to the
        // bridge and no allow event.
        if (vkUiPermissionsHandler != null) {
            Observable permissionRequest = ((AppPermissionsHandler) vkUiPermissionsHandler).requestPermission(VkUiPermissionsHandler.Permissions.EMAIL);
            EmailCommand emailCommand = this.emailCommand;
            CompositeDisposable disposables = emailCommand.getDisposables();
            // Without a disposable container, the permission request is never subscribed here, but
            // the allow event is still tracked.
            if (disposables != null) {
                disposables.add(permissionRequest.subscribe(new ReloadOnSuccessConsumer(emailCommand), new GetEmailFailureConsumer(emailCommand), Functions.EMPTY_ACTION));
            }
            AnalyticsTracker analyticsTracker = emailCommand.analyticsTracker;
            if (analyticsTracker != null) {
                analyticsTracker.track("get_email", "allow");
            }
        }
    }

    @Override
    public void onDismissed() {
        // Dismissal is handled exactly like denial, with the same error code and the same deny
        // event.
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.emailCommand.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
        AnalyticsTracker analyticsTracker = this.emailCommand.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_email", "deny");
        }
    }
}
