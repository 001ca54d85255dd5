/*
 * Error subscriber for the join-group flow. It forwards the emitted Throwable to the handler's
 * bridge as a JOIN_GROUP failure and does nothing when the bridge is null.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;

public final class JoinGroupErrorConsumer2 implements Consumer {
    public final JoinGroupHandler joinGroupHandler;

    @Override
    public final void accept(Object obj) {
        BaseBridgeHandler baseBridgeHandler = this.joinGroupHandler;
        Intrinsics.checkNotNullParameter(baseBridgeHandler, "this$0");
        BridgeDispatcher bridge = baseBridgeHandler.bridge;
        if (bridge != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.JOIN_GROUP;
            Intrinsics.checkNotNullExpressionValue(obj, "it");
            // The cast assumes the emission is a Throwable; any other type makes accept throw
            // ClassCastException.
            bridge.sendFailure(jsApiMethodType, (Throwable) obj);
        }
    }

    public JoinGroupErrorConsumer2(JoinGroupHandler joinGroupHandler) {
        this.joinGroupHandler = joinGroupHandler;
    }
}
