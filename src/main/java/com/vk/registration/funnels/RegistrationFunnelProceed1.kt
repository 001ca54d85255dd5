package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem

/**
 * Wraps one tracker proceed call so it can be run later as a plain function with fixed arguments.
 */
class RegistrationFunnelProceed1(screen: EventScreen?,
                                 val nextScreen: EventScreen,
                                 val registrationFields: ArrayList<RegistrationFieldItem>?,
                                 val flag: Boolean) : Function0<Unit> {

    // The passed screen is not kept; the tracker always receives null as the first screen
    val fromScreen: EventScreen? = null

    override fun invoke() {
        RegistrationFunnelsTracker.proceed(fromScreen, nextScreen, registrationFields, flag)
    }
}
