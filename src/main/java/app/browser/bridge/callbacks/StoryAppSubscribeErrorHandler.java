/*
 * Error consumer for subscribing a story app: the received Throwable is reported to the mini app
 * as a failure of SEND_STORY_APP_SUBSCRIBE_STORY_APP through the bridge's sendFailure. The error
 * goes through unchanged, and a null value throws at the not-null check, so no failure is sent in
 * that case.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class StoryAppSubscribeErrorHandler implements Consumer {
    public final JsVkBrowserCoreBridge bridge;

    public StoryAppSubscribeErrorHandler(JsVkBrowserCoreBridge jsVkBrowserCoreBridge) {
        this.bridge = jsVkBrowserCoreBridge;
    }

    @Override
    public final void accept(Object value) {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        Throwable error = (Throwable) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        BridgeDispatcher bridgeDispatcher = jsVkBrowserCoreBridge;
        JsApiMethodType jsApiMethodType = JsApiMethodType.SEND_STORY_APP_SUBSCRIBE_STORY_APP;
        Intrinsics.checkNotNullExpressionValue(error, "th");
        bridgeDispatcher.sendFailure(jsApiMethodType, error);
    }
}
