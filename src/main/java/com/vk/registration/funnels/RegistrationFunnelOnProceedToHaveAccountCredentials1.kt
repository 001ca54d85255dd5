/*
 * Launches the HAVE_ACCOUNT_CREDENTIALS funnel step through RegistrationFunnelLauncher when
 * invoked, with null in place of registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToHaveAccountCredentials1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.HAVE_ACCOUNT_CREDENTIALS, null)
    }
}
