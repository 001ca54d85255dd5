/*
 * Launches the BANNED_ACCOUNT funnel step through RegistrationFunnelLauncher when invoked, handing
 * over the registration field list captured at construction.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem

class RegistrationFunnelOnProceedToBannedAccount1(
    val registrationFields: ArrayList<RegistrationFieldItem>) : Function0<Unit> {

    override fun invoke() {
        // The list is held by reference, so entries added to it after construction are visible
        // here.
        RegistrationFunnelLauncher.launch(EventScreen.BANNED_ACCOUNT, registrationFields)
    }
}
