/*
 * Shows a VkError on the presenter's view: when this one-argument callback is invoked, the error's
 * text is passed to showError.
 */
package com.vk.auth.ui.password.askpassword

import app.auth.phone.VkErrorMapper.VkError
import app.auth.password.PasswordPresenter
import kotlin.jvm.internal.Lambda

class VkAskPasswordPresenterHandleExtendLoginError1(
    private val presenter: PasswordPresenter
) : Lambda<Unit>(1), (VkError) -> Unit {
    override fun invoke(p1: VkError) {
        presenter.view.showError(p1.text)
    }
}
