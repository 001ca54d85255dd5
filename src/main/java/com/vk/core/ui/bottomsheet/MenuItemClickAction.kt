/*
 * Handles a menu item click by telling the presenter about the selection, then posting an Animator
 * built on the same presenter to the clicked view.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.view.View
import app.common.core.ui.modalsheet.Animator
import app.common.core.ui.modalsheet.LoginConfirmationPresenter
import app.common.core.ui.modalsheet.MenuPresenter

internal class MenuItemClickAction(
    private val presenter: MenuPresenter,
    private val context: Context) : (View, LoginConfirmationPresenter) -> Unit {
    override fun invoke(v: View, item: LoginConfirmationPresenter) {
        presenter.onItemSelected(v.context, item)

        // Follow-up runs after the system's short animation time
        val anim = Animator(presenter)
        // The delay is read from the constructor's context, while the selection call uses the
        // clicked view's own context.
        v.postDelayed(
            anim,
            context.resources.getInteger(android.R.integer.config_shortAnimTime)
                .toLong()
        )
    }
}
