package app.checkout.analytics

import com.vk.stat.Stat
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.core.utils.VKCLogger
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import stats.event.ScreenEvent
import vk.pay.api.result.CheckoutResult

/**
 * Checkout analytics: each tracked step goes to the stat pipeline as a checkout item event.
 * [eventData] holds what the current step is about; callers set a field right before
 * [trackEvent] and clear it right after, so later events do not carry it.
 */
class CheckoutAnalytics {

    /** Details of the tracked step, written into the log line of every event. */
    class EventData {
        /** Pay methods offered to the user, as last loaded. */
        var payMethods: List<PayMethodData>? = null

        /** Pay method the step is about (chosen, deleted). */
        var payMethod: PayMethodData? = null

        /** Server result the step is about. */
        var result: CheckoutResult? = null

        /** Transaction of the last payment. */
        var transactionId: String? = null

        override fun toString(): String =
            "payMethods=${payMethods?.map { it.methodId }}, payMethod=${payMethod?.methodId}, " +
                "result=${result?.status}, transactionId=$transactionId"
    }

    @JvmField
    val eventData = EventData()

    /** Sends [eventType] as a checkout item event on screen NOWHERE. */
    fun trackEvent(eventType: SchemeStat.TypeWelleZaCheckoutItem.EventType) {
        VKCLogger.d("<$eventType> $eventData")
        val action = SchemeStat.TypeAction.fromPayload(SchemeStat.TypeWelleZaCheckoutItem(eventType))
        Stat.sendEvent(ScreenEvent(SchemeStat.EventScreen.NOWHERE, action), false, false)
    }
}
