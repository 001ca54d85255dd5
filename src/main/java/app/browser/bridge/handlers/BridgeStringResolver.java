/*
 * Looks up formatted string resources through a bridge's context, and gives permission callbacks
 * access to that bridge.
 */
package app.browser.bridge.handlers;

import android.content.Context;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeStringResolver {

    public final JsVkBrowserCoreBridge bridge;

    public BridgeStringResolver(JsVkBrowserCoreBridge bridge) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.bridge = bridge;
    }

    /**
     * host fills the resource's format argument; with no context the result is an empty string,
     * never null.
     */
    public final String getString(int resId, String host) {
        Context ctx = bridge.getContext();
        String string;
        return ctx != null && (string = ctx.getString(resId, host)) != null ? string : "";
    }
}
