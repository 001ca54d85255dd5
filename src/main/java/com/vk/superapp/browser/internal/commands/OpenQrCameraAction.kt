/*
 * Publishes a camera permission-granted event for the handler's request id on the browser event
 * bus, then opens the QR scanner.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.utils.VkUiPermissionGranted
import app.superapp.bridge.ServiceLocator
import sdk.vk.superapp.browser.events.BrowserEvents
import sdk.vk.superapp.browser.internal.commands.QrHandler

class OpenQrCameraAction(private val handler: QrHandler) : () -> Unit {
    override fun invoke() {
        BrowserEvents.bus.subject.onNext(VkUiPermissionGranted(handler.requestId, listOf(VkUiPermissionGranted.Permission.CAMERA.code)))
        var requestCode = 1001

        // The request code is 1000 for a compact handler and 1001 otherwise.
        if (handler.isCompact) {
            requestCode = 1000
        }

        ServiceLocator.getDialogHelper().openQrScanner(requestCode)
    }
}
