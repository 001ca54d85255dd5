package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.GroupBridgeHolder
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class VmojiUploadPhotoCallback(
    private val bridge: GroupBridgeHolder,
    private val photoUri: String
) : Function0<Unit> {
    override fun invoke() {
        // Hands the photo URI to the capture command; does nothing when app state, permissions or
        // command is missing.
        bridge.bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.OPEN_VMOJI_CAPTURE)?.handle(photoUri)
    }
}
