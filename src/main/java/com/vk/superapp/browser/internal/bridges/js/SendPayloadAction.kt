/*
 * When run, asks the held app state's view to open the conversation with the given id for this
 * app, passing the payload along.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.browser.view2.MiniAppView

class SendPayloadAction(
    private val appState: MiniAppView.AppState,
    private val conversationId: Long,
    private val payload: String
) : () -> Unit {
    override fun invoke() {
        appState.view.openConversation(appState.appId, conversationId, payload)
    }
}
