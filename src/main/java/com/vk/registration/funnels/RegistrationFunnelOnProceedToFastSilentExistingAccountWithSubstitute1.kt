/*
 * Records a proceed to FAST_SILENT_AUTH_EXISTING_ACCOUNT directly in the tracker, bypassing the
 * launcher, with null for both other arguments.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToFastSilentExistingAccountWithSubstitute1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.proceedTo(null, EventScreen.FAST_SILENT_AUTH_EXISTING_ACCOUNT, null)
    }
}
