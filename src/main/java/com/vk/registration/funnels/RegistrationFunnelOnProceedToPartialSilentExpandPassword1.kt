/*
 * Launches the PARTIAL_SILENT_EXPAND_PASSWORD funnel step through RegistrationFunnelLauncher when
 * invoked, with null in place of registration fields.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToPartialSilentExpandPassword1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null)
    }
}
