package com.vk.core.ui.bottomsheet

import android.view.View
import app.common.core.ui.modalsheet.LoginConfirmationFragment

internal class EndTitleClickAction(private val dialog: LoginConfirmationFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // The clicked view is ignored; endTitle is passed, and a null listener does nothing.
        dialog.endTitleClickListener?.invoke(dialog.endTitle)
    }
}
