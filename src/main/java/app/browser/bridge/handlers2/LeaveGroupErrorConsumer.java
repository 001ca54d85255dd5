/*
 * Error subscriber for the group-info lookup that LeaveGroupHandler starts: it passes the
 * Throwable to the handler's bridge as a LEAVE_GROUP failure.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class LeaveGroupErrorConsumer implements Consumer {
    public final LeaveGroupHandler owner;

    public LeaveGroupErrorConsumer(LeaveGroupHandler leaveGroupHandler) {
        this.owner = leaveGroupHandler;
    }

    @Override
    public final void accept(Object obj) {
        LeaveGroupHandler handler = this.owner;
        Throwable error = (Throwable) obj;
        BridgeDispatcher dispatcher = handler.bridge;
        // No bridge means the failure is dropped without any reply.
        if (dispatcher != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.LEAVE_GROUP;
            dispatcher.sendFailure(jsApiMethodType, error);
        }
    }
}
