/*
 * Holds a bridge and an auth delegate together, rejecting null for either at construction so
 * readers of the public fields need no null checks.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.bridges.js.features.JsAuthDelegate;
import kotlin.jvm.internal.Intrinsics;

public class AuthBridgeHolder {

    public final JsVkBrowserCoreBridge bridge;
    public final JsAuthDelegate authDelegate;

    public AuthBridgeHolder(JsVkBrowserCoreBridge bridge, JsAuthDelegate authDelegate) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        Intrinsics.checkNotNullParameter(authDelegate, "authDelegate");
        this.bridge = bridge;
        this.authDelegate = authDelegate;
    }
}
