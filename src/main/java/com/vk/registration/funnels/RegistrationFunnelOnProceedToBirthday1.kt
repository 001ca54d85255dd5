/*
 * Launches the REGISTRATION_BDAY funnel step through RegistrationFunnelLauncher on invoke, passing
 * along the registration field list given at construction.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem

class RegistrationFunnelOnProceedToBirthday1(
    val registrationFields: ArrayList<RegistrationFieldItem>) : Function0<Unit> {

    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.REGISTRATION_BDAY, registrationFields)
    }
}
