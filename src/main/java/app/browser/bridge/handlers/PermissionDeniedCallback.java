/*
 * When the user acts on the permission-denial prompt, reports REMOVE_FROM_PROFILE to the web app
 * as a USER_DENIED client error through the resolver's bridge.
 */
package app.browser.bridge.handlers;

import app.superapp.bridge.ui.callbacks.PermissionDenialCallbacks;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

public final class PermissionDeniedCallback implements PermissionDenialCallbacks {

    public final BridgeStringResolver owner;

    public PermissionDeniedCallback(BridgeStringResolver owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        // Only the bridge is used from the owner; no strings are resolved here.
        JsVkBrowserCoreBridge bridge = owner.bridge;
        JsApiMethodType method = JsApiMethodType.REMOVE_FROM_PROFILE;
        VkAppsErrors.Client error = VkAppsErrors.Client.USER_DENIED;
        AppUtilsKt.sendError(bridge, method, error, null, null, null);
    }
}
