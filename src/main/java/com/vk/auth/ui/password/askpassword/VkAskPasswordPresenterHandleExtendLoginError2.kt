/*
 * Handles leaving the extend-login error flow. It fires the registration funnel event, sets the
 * presenter's finishOnExit to false, and then finishes through its router.
 */
package com.vk.auth.ui.password.askpassword

import app.auth.password.PasswordPresenter
import com.vk.registration.funnels.RegistrationFunnelOnProceedFromRegistrationEmailPassword1
import kotlin.jvm.internal.Lambda

class VkAskPasswordPresenterHandleExtendLoginError2(
    private val presenter: PasswordPresenter
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        RegistrationFunnelOnProceedFromRegistrationEmailPassword1.invoke()
        // The flag is set to false before router.finish() is called, so it already holds false
        // while finishing runs.
        presenter.finishOnExit = false
        presenter.router.finish()
    }
}
