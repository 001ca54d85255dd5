/*
 * Error consumer for the phone validation check: any Throwable from that stream is sent to the
 * mini app as a VALIDATE_PHONE failure through the bridge's sendFailure. Nothing is retried or
 * wrapped here, and a null error throws at the not-null check, so no failure reaches the mini app
 * in that case.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneValidateErrorHandler implements Consumer {
    public final JsVkBrowserCoreBridge bridge;

    public PhoneValidateErrorHandler(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        BridgeDispatcher bridgeDispatcher = jsVkBrowserCoreBridge;
        JsApiMethodType jsApiMethodType = JsApiMethodType.VALIDATE_PHONE;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        bridgeDispatcher.sendFailure(jsApiMethodType, error);
    }
}
