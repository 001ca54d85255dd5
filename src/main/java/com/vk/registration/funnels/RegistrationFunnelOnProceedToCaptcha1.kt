/*
 * Launches the CAPTCHA funnel step, calling launch with the screen alone rather than with an
 * explicit null.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToCaptcha1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.CAPTCHA)
    }
}
