/*
 * Launches the REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD funnel step through
 * RegistrationFunnelLauncher on invoke, passing along the non-null registration field list given
 * at construction.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem

class RegistrationFunnelOnProceedToExistingAccountNoPassword1(
    val registrationFields: ArrayList<RegistrationFieldItem>) : Function0<Unit> {

    override fun invoke() {
        RegistrationFunnelLauncher.launch(EventScreen.REGISTRATION_EXISTENT_ACCOUNT_NO_PASSWORD, registrationFields)
    }
}
