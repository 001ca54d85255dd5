/*
 * Error subscriber for a GET_EMAIL request: it forwards the received Throwable unchanged to the
 * command's bridge as a GET_EMAIL failure.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class GetEmailErrorConsumer implements Consumer {
    public final EmailCommand owner;

    public GetEmailErrorConsumer(EmailCommand emailCommand) {
        this.owner = emailCommand;
    }

    @Override
    public final void accept(Object obj) {
        EmailCommand command = this.owner;
        Throwable error = (Throwable) obj;
        BridgeDispatcher dispatcher = command.bridge;
        // If the bridge is null, the error is dropped and the web app gets no reply.
        if (dispatcher != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.GET_EMAIL;
            dispatcher.sendFailure(jsApiMethodType, error);
        }
    }
}
