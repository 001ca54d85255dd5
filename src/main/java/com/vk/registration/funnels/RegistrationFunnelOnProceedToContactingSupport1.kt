/*
 * Launches the CONTACTING_SUPPORT funnel step through RegistrationFunnelLauncher, with null in
 * place of registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToContactingSupport1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.CONTACTING_SUPPORT, null)
    }
}
