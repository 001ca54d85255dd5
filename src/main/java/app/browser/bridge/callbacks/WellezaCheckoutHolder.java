/*
 * Holds a bridge for checkout handling. The constructor requires both the bridge and a
 * WellezaCheckoutDelegate to be non-null, but only the bridge is stored in a field.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.browser.bridge.handlers.WellezaCheckoutDelegate;
import kotlin.jvm.internal.Intrinsics;

public final class WellezaCheckoutHolder {
    public final JsVkBrowserCoreBridge bridge;

    public WellezaCheckoutHolder(JsVkBrowserCoreBridge jsVkBrowserCoreBridge, WellezaCheckoutDelegate wellezaCheckoutDelegate) {
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "jsVkBrowserCoreBridge");
        Intrinsics.checkNotNullParameter(wellezaCheckoutDelegate, "wellezaCheckoutDelegate");
        this.bridge = jsVkBrowserCoreBridge;
    }
}
