/*
 * Dismiss callback that holds a leave-group handler: when the dialog is dismissed, it answers
 * LEAVE_GROUP with USER_DENIED, the same error the deny action sends.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import app.superapp.bridge.ui.callbacks.DenialCallbacks;

public final class DenyShowWidgetCallback implements DenialCallbacks {
    public final LeaveGroupHandler owner;

    public DenyShowWidgetCallback(LeaveGroupHandler leaveGroupHandler) {
        this.owner = leaveGroupHandler;
    }

    @Override
    public void onDismiss() {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.owner.bridge;
        // Skipped when the handler has no bridge, so dismissing then does nothing.
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.LEAVE_GROUP, VkAppsErrors.Client.USER_DENIED, null, null, null);
        }
    }
}
