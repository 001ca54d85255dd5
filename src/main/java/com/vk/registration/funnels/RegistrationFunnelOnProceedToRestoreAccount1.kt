/*
 * Launches the RESTORE_ACCOUNT funnel step through RegistrationFunnelLauncher with the field list
 * given at construction.
 */
package com.vk.registration.funnels

import app.registration.funnels.RegistrationFunnelLauncher
import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem

class RegistrationFunnelOnProceedToRestoreAccount1(
    val registrationFields: ArrayList<RegistrationFieldItem>?) : Function0<Unit> {

    override fun invoke() {
        // Unlike the sibling launchers, the list here may be null, and it is forwarded as is.
        RegistrationFunnelLauncher.launch(EventScreen.RESTORE_ACCOUNT, registrationFields)
    }
}
