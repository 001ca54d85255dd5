/*
 * Replies to a DOWNLOAD_FILE request with a USER_DENIED error through the bridge; the list of
 * booleans passed to invoke is not read.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.superapp.util.sendError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class FileDownloadDeniedAction(private val bridge: JsVkBrowserCoreBridge) :
    (List<Boolean>) -> Unit {

    override fun invoke(it: List<Boolean>) {
        bridge.sendError(
            type = JsApiMethodType.DOWNLOAD_FILE,
            error = VkAppsErrors.Client.USER_DENIED
        )
    }
}
