/*
 * Tells the funnel tracker the flow returns from CONSENT_SCREEN, with null as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnReturnFromConsentScreen1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.returnFrom(EventScreen.CONSENT_SCREEN, null)
    }
}
