/*
 * Approval callback for the phone number prompt. It asks the permissions handler for the PHONE
 * permission, sends the result to AllowMessagesResultConsumer and the error to
 * GetPhoneNumberFailureConsumer, then logs an allow event.
 */
package app.browser.bridge.handlers2;

import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.superapp.bridge.permission.PermissionDenialCallbacks;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

public final class PhonePermissionListener implements PermissionDenialCallbacks {
    public final GetPhoneNumberHandler owner;

    public PhonePermissionListener(GetPhoneNumberHandler getPhoneNumberHandler) {
        this.owner = getPhoneNumberHandler;
    }

    @Override
    public void onResult() {
        VkUiPermissionsHandler vkUiPermissionsHandler = this.owner.permissionsHandler;
        // Without a permissions handler, the whole callback is a no-op, analytics included.
        if (vkUiPermissionsHandler != null) {
            Observable permissionRequest = ((AppPermissionsHandler) vkUiPermissionsHandler).requestPermission(VkUiPermissionsHandler.Permissions.PHONE);
            CompositeDisposable disposables = this.owner.getDisposables();
            // Without a disposable container, the request stays unsubscribed here, but the allow
            // event is still recorded.
            if (disposables != null) {
                disposables.add(permissionRequest.subscribe(new AllowMessagesResultConsumer(this.owner), new GetPhoneNumberFailureConsumer(this.owner), Functions.EMPTY_ACTION));
            }
            AnalyticsTracker analyticsTracker = this.owner.analyticsTracker;
            if (analyticsTracker != null) {
                analyticsTracker.track("get_phone_number", "allow");
            }
        }
    }
}
