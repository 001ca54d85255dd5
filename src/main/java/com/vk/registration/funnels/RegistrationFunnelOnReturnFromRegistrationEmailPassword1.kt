/*
 * Tells the funnel tracker the flow returns from REGISTRATION_EMAIL_PASSWORD, passing null as the
 * second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnReturnFromRegistrationEmailPassword1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.returnFrom(EventScreen.REGISTRATION_EMAIL_PASSWORD, null)
    }
}
