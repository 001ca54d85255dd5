/*
 * Hands the stored value string to the GEO permission handler of the bridge's app state, and does
 * nothing if the app state or handler is absent.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AppParamsBuilder
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class JsDeviceDelegateGetGeodataAction(
    private val delegate: AppParamsBuilder,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.GEO)?.handle(value)
    }
}
