/*
 * Tells the funnel tracker the flow proceeds away from REGISTRATION_EMAIL_PASSWORD, passing null
 * as the second argument.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedFromRegistrationEmailPassword1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.proceedFrom(EventScreen.REGISTRATION_EMAIL_PASSWORD, null)
    }
}
