/*
 * Launches the VERIFICATION_BUSY_NUMBER funnel step through RegistrationFunnelLauncher when
 * invoked, with null in place of registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToVerificationBusyNumber1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.VERIFICATION_BUSY_NUMBER, null)
    }
}
