/*
 * Answers the add-to-favorites bridge event by wrapping a client error into an
 * AddToFavoritesFailed response.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.bridge.events.BridgeEventHandler
import com.vk.superapp.js.bridge.events.EventNames
import webapp.error.ClientError
import rentelix.response.AddToFavoritesFailed
import rentelix.response.WebAppRequest

class AddToFavoritesHandler : BridgeEventHandler {
    override fun getEventName() = EventNames.AddToFavorites
    override fun handleRequest(clientError: ClientError): WebAppRequest = AddToFavoritesFailed(null, clientError, 1)
}
