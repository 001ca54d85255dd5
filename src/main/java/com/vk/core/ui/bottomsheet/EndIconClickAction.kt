/*
 * Sends a click to the sheet's end-icon listener with the sheet's icon view rather than the
 * clicked view, and does nothing without a listener.
 */
package com.vk.core.ui.bottomsheet

import android.view.View


internal class EndIconClickAction(private val dialog: ModalBottomSheet) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.endIconClickListener?.invoke(dialog.ivEndIcon)
    }
}
