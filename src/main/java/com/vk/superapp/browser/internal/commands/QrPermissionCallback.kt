/*
 * Ignores the given list and tells the QR handler to send its permission-denied response.
 */
package com.vk.superapp.browser.internal.commands

import sdk.vk.superapp.browser.internal.commands.QrHandler

class QrPermissionCallback(private val handler: QrHandler) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        handler.sendPermissionDenied()
    }
}
