/*
 * Rx error consumer for join-group requests: it sends the throwable as a JOIN_GROUP failure over
 * the handler's bridge. The error is dropped when no bridge is attached.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class JoinGroupErrorConsumer implements Consumer<Throwable> {
    public final JoinGroupHandler handler;

    public JoinGroupErrorConsumer(JoinGroupHandler joinGroupHandler) {
        this.handler = joinGroupHandler;
    }

    @Override
    public final void accept(Throwable t) {
        BridgeDispatcher bridge = this.handler.bridge;
        if (bridge != null) {
            JsApiMethodType type = JsApiMethodType.JOIN_GROUP;
            bridge.sendFailure(type, t);
        }
    }
}
