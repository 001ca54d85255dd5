/*
 * Denial callback for the leave-group dialog: when the user takes the deny action, it answers the
 * pending LEAVE_GROUP call with USER_DENIED.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks;

public final class DenyLeaveGroupCallback implements PermissionDenialCallbacks {
    public final LeaveGroupHandler owner;

    public DenyLeaveGroupCallback(LeaveGroupHandler leaveGroupHandler) {
        this.owner = leaveGroupHandler;
    }

    @Override
    public void onAction() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.owner.bridge;
        // With no bridge attached, no error is sent and the denial has no further effect.
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
    }
}
