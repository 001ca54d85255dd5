/*
 * Registers a handler for the allow-messages-from-group bridge event: getEventName reports the
 * event tag, and handleRequest wraps any client error into a failed-result object for that event.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeEventHandler;
import webapp.error.ClientError;
import rentelix.response.AllowMessagesFromGroupFailed;
import rentelix.response.WebAppRequest;
import com.vk.superapp.js.bridge.events.EventNames;

public final class AllowMessagesFromGroupEvents implements BridgeEventHandler {

    @Override
    public EventNames getEventName() {
        return EventNames.AllowMessagesFromGroup;
    }

    @Override
    public WebAppRequest handleRequest(ClientError clientError) {
        // The client error is passed through unchanged as the failure's payload.
        return new AllowMessagesFromGroupFailed(null, clientError, 1);
    }
}
