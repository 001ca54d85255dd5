/*
 * Contract for a handler tied to one bridge event name that turns a ClientError into a
 * WebAppRequest.
 */
package app.bridge.events;

import com.vk.superapp.js.bridge.events.EventNames;

import webapp.error.ClientError;
import rentelix.response.WebAppRequest;

public interface BridgeEventHandler {
    EventNames getEventName();

    WebAppRequest handleRequest(ClientError clientError);
}
