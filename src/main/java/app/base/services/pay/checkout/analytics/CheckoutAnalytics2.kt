package app.base.services.pay.checkout.analytics

import app.checkout.analytics.CheckoutAnalytics
import com.vk.stat.scheme.SchemeStat
import com.vk.superapp.welleza.checkout.data.model.Card

/** The checkout's analytics as the confirmation screens use them: events, and the cards typed in this checkout. */
class CheckoutAnalytics2(private val analytics: CheckoutAnalytics) {

    /** Cards entered on the new-card screen during this checkout, latest last. */
    class CardStorage {
        val cards = ArrayList<Card>()

        fun save(card: Card) {
            cards.add(card)
        }
    }

    @JvmField
    val cardStorage = CardStorage()

    fun logEvent(eventType: SchemeStat.TypeWelleZaCheckoutItem.EventType) = analytics.trackEvent(eventType)
}

/** What `WelleZaCheckout.component.checkout()` gives the screens: the running checkout's analytics. */
class CheckoutScope(@JvmField val analytics: CheckoutAnalytics2)
