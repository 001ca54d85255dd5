package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.GroupBridgeHolder
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class OpenContactsCallback(
    private val bridge: GroupBridgeHolder
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when app state, permissions or command is missing; the command gets no
        // argument.
        bridge.bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.OPEN_CONTACTS)?.handle(null)
    }
}
