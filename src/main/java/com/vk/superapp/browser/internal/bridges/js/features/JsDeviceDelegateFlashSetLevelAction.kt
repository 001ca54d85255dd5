/*
 * Every call rejects FLASH_SET_LEVEL with NO_PERMISSIONS. It holds no level value and reads no
 * state other than the bridge it replies through.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import app.browser.bridge.handlers.AppParamsBuilder
import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class JsDeviceDelegateFlashSetLevelAction(
    private val delegate: AppParamsBuilder
) : () -> Unit {
    override fun invoke() {
        delegate.bridge.sendError(JsApiMethodType.FLASH_SET_LEVEL, VkAppsErrors.Client.NO_PERMISSIONS)
    }
}
