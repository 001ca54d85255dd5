package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.browser.bridge.handlers.WellezaCheckoutDelegate;
import o.j.b.Intrinsics;

/**
 * Stores only the bridge. The checkout delegate is null-checked but not kept.
 */
public final class WellezaCheckoutHolder {
    public final JsVkBrowserCoreBridge bridge;

    public WellezaCheckoutHolder(JsVkBrowserCoreBridge jsVkBrowserCoreBridge, WellezaCheckoutDelegate wellezaCheckoutDelegate) {
        Intrinsics.e(jsVkBrowserCoreBridge, "jsVkBrowserCoreBridge");
        Intrinsics.e(wellezaCheckoutDelegate, "wellezaCheckoutDelegate");
        this.bridge = jsVkBrowserCoreBridge;
    }
}
