/*
 * Sends a click to the sheet's end-title listener with the sheet's title view rather than the
 * clicked view, and does nothing without a listener.
 */
package com.vk.core.ui.bottomsheet

import android.view.View

internal class EndTitleClickAction(private val dialog: ModalBottomSheet) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.endTitleClickListener?.invoke(dialog.endTitle)
    }
}
