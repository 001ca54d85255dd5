package app.browser.bridge.handlers2;

import app.api.request.user.PhoneRequest;
import app.browser.permissions.AppPermissionsHandler;
import app.browser.webview.stats.AnalyticsTracker;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

/**
 * Handles GET_PHONE_NUMBER. The signed phone number is requested at once if the PHONE permission
 * is already held; otherwise the user is asked first (PhonePermissionListener on allow,
 * PhoneDenialListener on deny).
 */
public final class GetPhoneNumberHandler extends BaseBridgeHandler {

    @Override
    public void handle(String data) {
        VkUiPermissionsHandler permissionsHandler = this.permissionsHandler;
        if (permissionsHandler != null && ((AppPermissionsHandler) permissionsHandler).hasPermission(VkUiPermissionsHandler.Permissions.PHONE)) {
            requestPhoneNumber();
            return;
        }
        ServiceLocator.getDialogHelper().showPhoneNumberRequest(new PhonePermissionListener(this), new PhoneDenialListener(this));
        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_phone_number", "show");
        }
    }

    /**
     * Loads the signed phone number of the open app's user. The reply goes to
     * PhoneNumberResultConsumer and a failure to GetPhoneNumberErrorConsumer. Without disposables
     * (no bridge, app state or view) the request is never started.
     */
    public final void requestPhoneNumber() {
        CompositeDisposable disposables = getDisposables();
        JsVkBrowserCoreBridge bridge = this.bridge;
        if (disposables != null) {
            long appId = bridge.appState.getAppId();
            disposables.add(ApiRequest.toObservable(new PhoneRequest(appId)).subscribe(new PhoneNumberResultConsumer(this), new GetPhoneNumberErrorConsumer(this), Functions.EMPTY_ACTION));
        }
    }
}
