/*
 * Launches the PHONE_2FA_VERIFY_LIB funnel step through RegistrationFunnelLauncher when invoked,
 * with null for registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToPhone2faVerifyLib1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.PHONE_2FA_VERIFY_LIB, null)
    }
}
