/*
 * Runs the allow-messages-from-group request. The payload is parsed as GroupParameters JSON, and
 * on success the raw payload goes to the permissions handler registered for that command.
 * Otherwise a failed event, built through the matching handler, is sent back over the bridge.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.bridge.events.BridgeResultFactory
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand
import com.vk.superapp.js.bridge.events.EventNames
import rentelix.response.GroupParameters

class AllowMessagesFromGroupAction(
    private val payload: String?,
    private val bridge: JsVkBrowserBridge,
    private val handler: AllowMessagesFromGroupHandler
) : () -> Unit {

    override fun invoke() {
        // A null payload and a parse failure both report failure. Only a parsed GroupParameters
        // lets the command have the payload.
        val groupNotify = try {
            if (payload == null) {
                bridge.sendEventFailed(
                    EventNames.AllowMessagesFromGroup,
                    handler.handleRequest(
                        BridgeResultFactory.emptyResult(
                            BridgeResultFactory.INSTANCE, EventNames.AllowMessagesFromGroup, bridge, null, 4
                        )
                    )
                )
                null
            } else {
                BridgeResultFactory.gson.fromJson(payload, GroupParameters::class.java)
            }
        } catch (e: Exception) {
            bridge.sendEventFailed(
                EventNames.AllowMessagesFromGroup,
                handler.handleRequest(
                    BridgeResultFactory.emptyResult(
                        BridgeResultFactory.INSTANCE, EventNames.AllowMessagesFromGroup, bridge, null, 4
                    )
                )
            )
        }

        // Nothing runs when the app state, the permissions handler or the command handler is
        // missing.
        if (groupNotify is GroupParameters) {
            bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.ALLOW_MESSAGES_FROM_GROUP)
                ?.handle(payload)
        }
    }

}
