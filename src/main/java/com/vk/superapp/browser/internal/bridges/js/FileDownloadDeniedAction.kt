package com.vk.superapp.browser.internal.bridges.js

import app.sdk.superapp.browser.reportError
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors

internal class FileDownloadDeniedAction(private val bridge: JsVkBrowserCoreBridge) :
    (List<Boolean>) -> Unit {

    /**
     * The list argument is ignored. Every call reports USER_DENIED for DOWNLOAD_FILE.
     */
    override fun invoke(it: List<Boolean>) {
        reportError(
            manager = bridge,
            type = JsApiMethodType.DOWNLOAD_FILE,
            error = VkAppsErrors.Client.USER_DENIED
        )
    }
}
