/*
 * Called with a list of strings when contacts access is refused. It ignores the list and, if a
 * bridge exists, reports USER_DENIED for OPEN_CONTACTS to the web app.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkAppsErrors
import sdk.vk.superapp.browser.internal.commands.ContactsHandler
import sdk.vk.superapp.browser.sendMethodError

class ContactsDeniedCallback(private val handler: ContactsHandler) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        val it = handler.bridge

        if (it != null) {
            it.sendMethodError(JsApiMethodType.OPEN_CONTACTS, VkAppsErrors.Client.USER_DENIED)
        }
    }
}
