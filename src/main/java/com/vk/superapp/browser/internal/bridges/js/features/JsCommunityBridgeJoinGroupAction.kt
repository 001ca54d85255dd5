/*
 * Passes the stored group id string to the JOIN_GROUP permission handler of the bridge's app
 * state, and does nothing if either is absent.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AuthBridgeHolder
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class JsCommunityBridgeJoinGroupAction(
    private val delegate: AuthBridgeHolder,
    private val groupId: String
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.JOIN_GROUP)?.handle(groupId)
    }
}
