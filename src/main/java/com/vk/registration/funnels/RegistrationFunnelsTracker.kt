package com.vk.registration.funnels

import com.vk.stat.scheme.SchemeStat.RegistrationFieldItem
import com.vk.stat.scheme.SchemeStat.TypeRegistrationItem
import java.util.ArrayDeque

/**
 * Registration funnel events. Each event becomes a TypeRegistrationItem, kept together with the
 * silent token and API error code set at the time; with no stat engine in the build they wait in a
 * small queue, the oldest dropped once it is full.
 */
object RegistrationFunnelsTracker {

    private const val MAX_PENDING = 100

    /** Set by the silent token exchange only while its event is tracked. */
    @JvmField
    var silentToken: String? = null

    @JvmField
    var silentTokenUuid: String? = null

    /** The last API error code, attached to the next event only. */
    @JvmField
    var errorCode: Int? = null

    class PendingEvent(
        val item: TypeRegistrationItem,
        val silentToken: String?,
        val silentTokenUuid: String?,
        val errorCode: Int?
    )

    private val pending = ArrayDeque<PendingEvent>()

    /** How many sign-in services the device offers; the auth library updates it. */
    @JvmField
    @Volatile
    var availableServices: Int = 0

    @JvmStatic
    fun setAvailableServices(count: Int) {
        availableServices = count
    }

    fun trackEvent(eventType: TypeRegistrationItem.EventType, fields: ArrayList<RegistrationFieldItem>?) {
        val item = TypeRegistrationItem(eventType, fields)
        synchronized(pending) {
            if (pending.size == MAX_PENDING) pending.pollFirst()
            pending.addLast(PendingEvent(item, silentToken, silentTokenUuid, errorCode))
            errorCode = null
        }
    }
}
