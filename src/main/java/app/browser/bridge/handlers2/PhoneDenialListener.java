/*
 * Denial callback for the phone number permission prompt. It sends a USER_DENIED error for
 * GET_PHONE_NUMBER to the owning handler's bridge and records a deny analytics event. Both objects
 * are read from the owner at call time, and each step is skipped when its object is null.
 */
package app.browser.bridge.handlers2;

import app.superapp.bridge.permission.PermissionDenialCallbacks;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import app.browser.webview.stats.AnalyticsTracker;

public final class PhoneDenialListener implements PermissionDenialCallbacks {
    public final GetPhoneNumberHandler owner;

    public PhoneDenialListener(GetPhoneNumberHandler getPhoneNumberHandler) {
        this.owner = getPhoneNumberHandler;
    }

    @Override
    public void onResult() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.owner.bridge;
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
        AnalyticsTracker analyticsTracker = this.owner.analyticsTracker;
        if (analyticsTracker != null) {
            analyticsTracker.track("get_phone_number", "deny");
        }
    }
}
