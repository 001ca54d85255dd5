/*
 * Keeps a bridge reference, rejecting null at construction so holders of this object can read the
 * field without checks.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;

public class CoreBridgeHolder {

    public final JsVkBrowserCoreBridge bridge;

    public CoreBridgeHolder(JsVkBrowserCoreBridge bridge) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.bridge = bridge;
    }
}
