/*
 * Handles the user declining messages from a group. If a bridge is present, it reports a failed
 * AllowMessagesFromGroup event carrying a text error result. If an analytics tracker is present,
 * it records a deny.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.js.bridge.events.EventNames
import app.bridge.events.BridgeResultFactory
import app.browser.bridge.handlers2.AllowMessagesFromGroupHandler
import rentelix.response.AllowMessagesFromGroupFailed

class AllowMessagesDenyAction(
    private val commandContext: AllowMessagesFromGroupHandler
) : () -> Unit {
    override fun invoke() {
        val dispatcher = commandContext.bridge

        if (dispatcher != null) {
            val eventName = EventNames.AllowMessagesFromGroup
            dispatcher.sendEventFailed(eventName, AllowMessagesFromGroupFailed(null, BridgeResultFactory.INSTANCE.buildTextErrorResult(eventName, dispatcher, null), 1))
        }

        val tracker = commandContext.analyticsTracker

        if (tracker != null) {
            tracker.track("allow_messages_from_group", "deny")
        }
    }
}
