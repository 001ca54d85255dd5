/*
 * Shows a short toast with the generic error text when run, and does nothing if the bridge has no
 * context.
 */
package com.vk.superapp.browser.internal.bridges.js

import android.widget.Toast
import com.my.mygamesapp.R

class AdvertisementFailedAction(private val bridge: JsVkBrowserBridge) : () -> Unit {

    override fun invoke() {
        bridge.context?.let {
            Toast.makeText(it, it.getText(R.string.vk_apps_error_has_occured), Toast.LENGTH_SHORT)
                .show()
        }
    }
}
