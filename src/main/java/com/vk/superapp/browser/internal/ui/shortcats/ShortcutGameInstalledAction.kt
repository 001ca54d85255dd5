/*
 * Asks the ShortcutController to add a shortcut, leaving all checks to addShortcutIfAvailable.
 */
package com.vk.superapp.browser.internal.ui.shortcats

internal class ShortcutGameInstalledAction(private val controller: ShortcutController) : () -> Unit {
    override fun invoke() {
        controller.addShortcutIfAvailable()
    }
}
