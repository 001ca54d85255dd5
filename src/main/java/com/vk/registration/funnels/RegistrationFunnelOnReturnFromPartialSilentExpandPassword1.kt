/*
 * Tells the funnel tracker the flow returns from PARTIAL_SILENT_EXPAND_PASSWORD, passing null as
 * the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnReturnFromPartialSilentExpandPassword1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.returnFrom(EventScreen.PARTIAL_SILENT_EXPAND_PASSWORD, null)
    }
}
