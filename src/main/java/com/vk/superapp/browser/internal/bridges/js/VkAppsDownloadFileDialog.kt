/*
 * Shows a confirmation dialog before a web app downloads a file, with the file name in the
 * message. The positive button hands the bridge, context, url, name and requestId to
 * FileDownloadClickListener. The negative button uses DownloadDeniedClickListener.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.app.AlertDialog
import android.content.Context
import app.browser.bridge.callbacks.DownloadDeniedClickListener
import app.browser.bridge.callbacks.FileDownloadClickListener
import com.my.mygamesapp.R

internal class VkAppsDownloadFileDialog(
    private val context: Context,
    private val fileName: String,
    private val bridge: JsVkBrowserCoreBridge,
    private val url: String,
    private val requestId: String
) : () -> Unit {

    override fun invoke() {
        val message = context.resources.getString(R.string.vk_apps_download_message, fileName)
        // The message is read through the stored context, but the dialog itself is built on the
        // bridge's context.
        AlertDialog.Builder(bridge.context)
            .setTitle(R.string.vk_apps_download)
            .setMessage(message)
            .setPositiveButton(
                R.string.vk_apps_download_ok,
                FileDownloadClickListener(bridge, context, url, fileName, requestId)
            )
            .setNegativeButton(R.string.vk_apps_download_cancel, DownloadDeniedClickListener(bridge))
            .show()
    }
}
