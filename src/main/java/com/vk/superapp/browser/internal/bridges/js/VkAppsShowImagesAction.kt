/*
 * Opens the image viewer at a given position and answers the SHOW_IMAGES request. It replies with
 * {"result": true} when the dialog helper reports that it showed the images. It sends
 * UNKNOWN_ERROR when the helper returns false, and INVALID_PARAMS for a bad index.
 */
package com.vk.superapp.browser.internal.bridges.js

import app.superapp.util.sendError
import app.superapp.util.sendResponse
import app.superapp.bridge.ServiceLocator
import com.vk.superapp.api.dto.app.WebImage
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import org.json.JSONObject

internal class VkAppsShowImagesAction(
    private val index: Int,
    private val images: List<WebImage>,
    private val bridge: JsVkBrowserCoreBridge
) : () -> Unit {

    override fun invoke() {
        // The index must point at an existing image; with three images, 3 or -1 is rejected and
        // only 0 to 2 pass.
        if (index < 0 || index >= images.size) {
            bridge.sendError(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.INVALID_PARAMS)
            return
        }

        if (ServiceLocator.getDialogHelper().showImages(index, images)) {
            bridge.sendResponse(
                type = JsApiMethodType.SHOW_IMAGES,
                data = JSONObject().put("result", true)
            )
            return
        }
        
        bridge.sendError(JsApiMethodType.SHOW_IMAGES, VkAppsErrors.Client.UNKNOWN_ERROR)
    }
}
