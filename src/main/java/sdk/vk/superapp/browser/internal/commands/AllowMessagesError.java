/*
 * Error callback of an allow-messages request: the thrown error becomes the bridge's error result
 * for the AllowMessagesFromGroup event and goes to the page as a failure.
 */
package sdk.vk.superapp.browser.internal.commands;

import com.vk.superapp.js.bridge.events.EventNames;

import app.bridge.events.BridgeResultFactory;
import app.browser.bridge.handlers2.AllowMessagesFromGroupHandler;
import io.reactivex.rxjava3.functions.Consumer;
import rentelix.response.AllowMessagesFromGroupFailed;

/** An allow-messages request failed: the page gets the error (AllowMessagesFromGroupFailed). */
public class AllowMessagesError implements Consumer<Throwable> {
    public final AllowMessagesFromGroupHandler handler;

    public AllowMessagesError(AllowMessagesFromGroupHandler handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Throwable error) {
        EventNames tag = EventNames.AllowMessagesFromGroup;
        // With no bridge attached there is no page to answer, so the error is not reported.
        if (handler.bridge != null) {
            // The error result is built against the same bridge that sends it.
            handler.bridge.sendFailure(tag, new AllowMessagesFromGroupFailed(null,
                    BridgeResultFactory.INSTANCE.buildErrorResult(tag, handler.bridge, error), 1));
        }
    }
}
