/*
 * Opens the system contact picker from the handler's fragment, so the result returns to that
 * fragment's onActivityResult under request code 21.
 */
package com.vk.superapp.browser.internal.commands

import android.content.Intent
import android.provider.ContactsContract
import sdk.vk.superapp.browser.internal.commands.ContactsHandler

class ContactsPickAction(private val handler: ContactsHandler) : () -> Unit {
    override fun invoke() {
        val intent = Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI)
        handler.fragment.startActivityForResult(intent, 21)
    }
}
