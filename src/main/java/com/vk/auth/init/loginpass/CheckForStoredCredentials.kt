/*
 * Offers stored credentials through the presenter's view, if one is attached: accepting logs in
 * with them, the other choice tries to show the keyboard.
 */
package com.vk.auth.init.loginpass

import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.core.utils.VKCLogger
import app.auth.loginpass.EnterLoginPasswordPresenter

class CheckForStoredCredentials(
    private val presenter: EnterLoginPasswordPresenter
) : Function1<VkAuthCredentials, Unit> {
    override fun invoke(node: VkAuthCredentials): Unit {
        try {
            presenter.view?.showDenyOrCancelDialog(
                { presenter.loginWithCredentials(node) },
                presenter::tryToShowKeyboard
            )
        } catch (e: Throwable) {
            // Any failure while showing the dialog is only logged.
            VKCLogger.e(e)
        }
        return Unit
    }
}
