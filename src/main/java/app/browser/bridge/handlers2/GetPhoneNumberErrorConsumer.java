/*
 * Rx error consumer for phone-number requests: it forwards the throwable unchanged as a
 * GET_PHONE_NUMBER failure through the handler's bridge. If the handler has no bridge, the error
 * is discarded.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class GetPhoneNumberErrorConsumer implements Consumer<Throwable> {
    public final GetPhoneNumberHandler handler;

    public GetPhoneNumberErrorConsumer(GetPhoneNumberHandler getPhoneNumberHandler) {
        this.handler = getPhoneNumberHandler;
    }

    @Override
    public final void accept(Throwable t) {
        BridgeDispatcher bridge = this.handler.bridge;
        if (bridge != null) {
            JsApiMethodType type = JsApiMethodType.GET_PHONE_NUMBER;
            bridge.sendFailure(type, t);
        }
    }
}
