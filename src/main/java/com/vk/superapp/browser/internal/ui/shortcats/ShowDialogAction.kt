/*
 * Opens the add-to-home-screen dialog over the controller view's activity, and does nothing when
 * that activity is null.
 */
package com.vk.superapp.browser.internal.ui.shortcats

import app.browser.callbacks.ShortcutActivityProvider

internal class ShowDialogAction(private val controller: ShortcutController) : () -> Unit {
    override fun invoke() {
        controller.showAddToHomeScreenDialog((controller.view as ShortcutActivityProvider).getActivity() ?: return)
    }
}
