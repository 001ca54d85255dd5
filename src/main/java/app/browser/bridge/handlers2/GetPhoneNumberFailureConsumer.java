/*
 * Rx error consumer that reports a phone-number request error as a GET_PHONE_NUMBER failure,
 * passing the throwable through the handler's bridge. Nothing is sent when the bridge is null.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;

public final class GetPhoneNumberFailureConsumer implements Consumer<Throwable> {
    public final GetPhoneNumberHandler handler;

    public GetPhoneNumberFailureConsumer(GetPhoneNumberHandler getPhoneNumberHandler) {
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
