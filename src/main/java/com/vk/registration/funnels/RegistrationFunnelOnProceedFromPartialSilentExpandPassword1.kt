/*
 * Tells the funnel tracker the flow proceeds away from PARTIAL_SILENT_EXPAND_PASSWORD, passing
 * null as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedFromPartialSilentExpandPassword1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.proceedFrom(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null)
    }
}
