/*
 * When invoked, calls onResume on the current app view if both the app state and the view exist.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AppParamsBuilder

internal class JsDeviceDelegateDenyNotificationsAction(
    private val delegate: AppParamsBuilder
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.appState?.getView()?.onResume()
    }
}
