/*
 * Error consumer for the personal card request: the received Throwable is reported to the mini app
 * as a failure of GET_PERSONAL_CARD via the bridge's sendFailure. The error is passed through
 * unchanged, so the mini app sees whatever sendFailure derives from it. A null value throws at the
 * not-null check before anything is sent.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalCardErrorHandler implements Consumer {
    public final JsVkBrowserBridge bridge;

    public PersonalCardErrorHandler(JsVkBrowserBridge jsVkBrowserBridge) {
        this.bridge = jsVkBrowserBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserBridge jsVkBrowserBridge = this.bridge;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserBridge, "this$0");
        BridgeDispatcher bridgeDispatcher = jsVkBrowserBridge;
        JsApiMethodType jsApiMethodType = JsApiMethodType.GET_PERSONAL_CARD;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        bridgeDispatcher.sendFailure(jsApiMethodType, error);
    }
}
