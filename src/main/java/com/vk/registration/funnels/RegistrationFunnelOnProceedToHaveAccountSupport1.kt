/*
 * Launches the HAVE_ACCOUNT_SUPPORT funnel step through RegistrationFunnelLauncher when invoked,
 * with null in place of registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToHaveAccountSupport1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.HAVE_ACCOUNT_SUPPORT, null)
    }
}
