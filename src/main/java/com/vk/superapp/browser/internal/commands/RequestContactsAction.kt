/*
 * Hands the contact picker launch to ThreadUtils so that it runs on the UI thread rather than the
 * caller's thread.
 */
package com.vk.superapp.browser.internal.commands

import com.vk.superapp.core.utils.ThreadUtils
import sdk.vk.superapp.browser.internal.commands.ContactsHandler

class RequestContactsAction(private val handler: ContactsHandler) : () -> Unit {
    override fun invoke() {
        ThreadUtils.runOnUiThread(ContactsPickAction(handler))
    }
}
