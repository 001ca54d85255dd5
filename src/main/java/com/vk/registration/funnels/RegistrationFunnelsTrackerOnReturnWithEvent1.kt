package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.EventScreen
import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem

/**
 * A return from [prevScreen] that is recorded as an event: [prevScreen] leaves the funnel's history
 * ([nextScreen], when given, is the screen now shown), then an event of [eventType] with [extra]
 * fields is recorded.
 */
class RegistrationFunnelsTrackerOnReturnWithEvent1(
    private val nextScreen: EventScreen?,
    private val prevScreen: EventScreen,
    private val eventType: TypeRegistrationItem.EventType,
    private val extra: ArrayList<RegistrationFieldItem>?
) : () -> Unit {
    override fun invoke() {
        RegistrationFunnelsTracker.returnFrom(prevScreen, nextScreen)
        RegistrationFunnelsTracker.trackEvent(eventType, extra)
    }
}
