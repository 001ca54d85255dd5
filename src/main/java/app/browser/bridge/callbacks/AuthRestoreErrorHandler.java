/*
 * Error side of the auth restore stream: the received Throwable is reported to the mini app as a
 * failure of AUTH_RESTORE through the bridge's sendFailure. The bridge is used through its
 * BridgeDispatcher type, so the failure payload is whatever sendFailure builds from the error; a
 * null error throws at the not-null check and nothing is sent.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AuthRestoreErrorHandler implements Consumer {
    public final JsVkBrowserCoreBridge bridge;

    public AuthRestoreErrorHandler(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        BridgeDispatcher bridgeDispatcher = jsVkBrowserCoreBridge;
        JsApiMethodType jsApiMethodType = JsApiMethodType.AUTH_RESTORE;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        bridgeDispatcher.sendFailure(jsApiMethodType, error);
    }
}
