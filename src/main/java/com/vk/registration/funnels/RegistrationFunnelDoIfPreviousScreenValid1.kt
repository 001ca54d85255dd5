/*
 * Runs the wrapped action only when the tracker's screen history reports a previous screen.
 */
package com.vk.registration.funnels

class RegistrationFunnelDoIfPreviousScreenValid1(
    val action: (() -> Unit)) : Function0<Unit> {

    override fun invoke() {
        if (RegistrationFunnelsTracker.screenHistory.previousScreen() != null) {
            action.invoke()
        }
    }
}
