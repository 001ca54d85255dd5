/*
 * Tells the funnel tracker the flow returns from VERIFICATION_BUSY_NUMBER, naming NOWHERE_DIALOG
 * as the current screen rather than passing null.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnReturnFromVerificationBusyNumber1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.returnFrom(
            prevScreen = EventScreen.VERIFICATION_BUSY_NUMBER,
            currentScreen = EventScreen.NOWHERE_DIALOG
        )
    }
}
