/*
 * Keeps a non-null bridge reference, checked at construction, in a public final field.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;

public class GroupBridgeHolder {

    public final JsVkBrowserCoreBridge bridge;

    public GroupBridgeHolder(JsVkBrowserCoreBridge bridge) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.bridge = bridge;
    }
}
