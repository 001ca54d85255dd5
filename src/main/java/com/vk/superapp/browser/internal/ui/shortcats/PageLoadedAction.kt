/*
 * Asks the ShortcutController to add a shortcut, but only when the app exists and its
 * needsShortcut is true.
 */
package com.vk.superapp.browser.internal.ui.shortcats

internal class PageLoadedAction(private val controller: ShortcutController) : () -> Unit {
    override fun invoke() {
        if (controller.presenter.app?.needsShortcut == true) {
            controller.addShortcutIfAvailable()
        }
    }
}
