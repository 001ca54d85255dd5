/*
 * Turns a client error for the AddToCommunity bridge event into an AddToCommunityFailed request
 * carrying that error; getEventName reports which event this handler serves.
 */
package app.browser.bridge.handlers;

import app.bridge.events.BridgeEventHandler;
import webapp.error.ClientError;
import rentelix.response.AddToCommunityFailed;
import rentelix.response.WebAppRequest;
import com.vk.superapp.js.bridge.events.EventNames;
import kotlin.jvm.internal.Intrinsics;

public final class AddToCommunityEventMapper implements BridgeEventHandler {
    @Override
    public EventNames getEventName() {
        return EventNames.AddToCommunity;
    }

    @Override
    public WebAppRequest handleRequest(ClientError clientError) {
        // A null clientError fails here, before any request object is built.
        Intrinsics.checkNotNullParameter(clientError, "clientError");
        return new AddToCommunityFailed(null, clientError, 1);
    }
}
