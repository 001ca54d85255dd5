/*
 * Zero-argument action that opens the passport screen via VkClientAuthLib with the router's
 * context.
 */
package com.vk.auth.passport

import com.vk.auth.main.VkClientAuthLib
import app.auth.superapp.PassportRouterImpl

class OpenPassportVkUiAction(private val router: PassportRouterImpl) : () -> Unit {

    override fun invoke() {
        VkClientAuthLib.openPassport(router.context, null)
    }

}
