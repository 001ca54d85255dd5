/*
 * Asks the PHONE permission handler of the bridge's app state to handle the host app's id as a
 * string, and does nothing if the app state or handler is missing.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.ClientContactsDelegate
import app.browser.view2.MiniAppView
import com.vk.superapp.browser.internal.commands.controller.VkUiCommand

internal class JsClientDelegateGetPhoneNumberAction(
    private val delegate: ClientContactsDelegate,
    private val appHost: MiniAppView.AppState,
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.appState?.getPermissionsHandler()?.getHandler(VkUiCommand.PHONE)?.handle(
            appHost.getAppId().toString(),
        )
    }
}
