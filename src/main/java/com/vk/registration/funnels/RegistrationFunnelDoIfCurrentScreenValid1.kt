/*
 * Runs the wrapped action only when the tracker's screen history reports a current screen.
 */
package com.vk.registration.funnels

class RegistrationFunnelDoIfCurrentScreenValid1(
    val action: (() -> Unit)) : Function0<Unit> {

    override fun invoke() {
        if (RegistrationFunnelsTracker.screenHistory.currentScreen() != null) {
            action.invoke()
        }
    }
}
