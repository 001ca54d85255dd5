/*
 * Keeps a non-null bridge for the payment consumers, which send both responses and failures
 * through it.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentBridgeHolder {

    public final JsVkBrowserCoreBridge bridge;

    public PaymentBridgeHolder(JsVkBrowserCoreBridge bridge) {
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        this.bridge = bridge;
    }
}
