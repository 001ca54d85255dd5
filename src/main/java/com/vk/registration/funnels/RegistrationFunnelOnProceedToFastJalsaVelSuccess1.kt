/*
 * Records a proceed to FAST_SILENT_AUTH_SUCCESS directly in the tracker, with null for both other
 * arguments.
 */
package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen

object RegistrationFunnelOnProceedToFastJalsaVelSuccess1 : Function0<Unit> {
    override fun invoke() {
        RegistrationFunnelsTracker.proceedTo(null, EventScreen.FAST_SILENT_AUTH_SUCCESS, null)
    }
}
