/*
 * Logs the given error, then asks the presenter to try to show the keyboard.
 */
package com.vk.auth.init.loginpass

import com.vk.superapp.core.utils.VKCLogger
import app.auth.loginpass.EnterLoginPasswordPresenter

class StoredCredentialsErrorHandler(
    private val presenter: EnterLoginPasswordPresenter
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable): Unit {
        VKCLogger.e(error)
        presenter.tryToShowKeyboard()
        return Unit
    }
}
