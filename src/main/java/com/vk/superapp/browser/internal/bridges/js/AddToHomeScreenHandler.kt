/*
 * Answers the add-to-home-screen bridge event by wrapping a client error into an
 * AddToHomeScreenFailed response.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.bridge.events.BridgeEventHandler
import com.vk.superapp.js.bridge.events.EventNames
import webapp.error.ClientError
import rentelix.response.AddToHomeScreenFailed
import rentelix.response.WebAppRequest

class AddToHomeScreenHandler : BridgeEventHandler {
    override fun getEventName() = EventNames.AddToHomeScreen
    override fun handleRequest(clientError: ClientError): WebAppRequest = AddToHomeScreenFailed(null, clientError, 1)
}
