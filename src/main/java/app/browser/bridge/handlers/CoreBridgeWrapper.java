/*
 * Holds the core JavaScript bridge in a final field; the constructor rejects a null bridge through
 * Kotlin's parameter check.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import kotlin.jvm.internal.Intrinsics;

public final class CoreBridgeWrapper {
    public final JsVkBrowserCoreBridge bridge;

    public CoreBridgeWrapper(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "bridge");
        this.bridge = jsVkBrowserCoreBridge;
    }
}
