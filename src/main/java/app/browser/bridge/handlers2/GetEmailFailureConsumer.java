/*
 * Error subscriber for a GET_EMAIL request: it casts the consumed value to Throwable and passes it
 * to the command's bridge as a GET_EMAIL failure.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class GetEmailFailureConsumer implements Consumer {
    public final EmailCommand owner;

    public GetEmailFailureConsumer(EmailCommand emailCommand) {
        this.owner = emailCommand;
    }

    @Override
    public final void accept(Object obj) {
        EmailCommand command = this.owner;
        Throwable error = (Throwable) obj;
        BridgeDispatcher dispatcher = command.bridge;
        // Nothing is reported when the command has no bridge, so the error is lost.
        if (dispatcher != null) {
            JsApiMethodType jsApiMethodType = JsApiMethodType.GET_EMAIL;
            dispatcher.sendFailure(jsApiMethodType, error);
        }
    }
}
