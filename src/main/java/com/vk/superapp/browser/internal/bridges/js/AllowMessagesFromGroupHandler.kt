/*
 * Answers the allow-messages-from-group bridge event by wrapping a client error into an
 * AllowMessagesFromGroupFailed response.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.bridge.events.BridgeEventHandler
import com.vk.superapp.js.bridge.events.EventNames
import webapp.error.ClientError
import rentelix.response.AllowMessagesFromGroupFailed
import rentelix.response.WebAppRequest

class AllowMessagesFromGroupHandler : BridgeEventHandler {
    override fun getEventName() = EventNames.AllowMessagesFromGroup
    override fun handleRequest(clientError: ClientError): WebAppRequest = AllowMessagesFromGroupFailed(null, clientError, 1)
}
