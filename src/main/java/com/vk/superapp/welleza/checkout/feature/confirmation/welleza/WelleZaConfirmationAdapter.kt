/*
 * Maps each confirmation row model class to the view holder that draws it, with every holder built
 * from the parent view group. The one Callback passed in at construction goes to the base adapter
 * and to the holders that report taps and card edits.
 */
package com.vk.superapp.welleza.checkout.feature.confirmation.welleza

import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.DefaultCheckoutConfirmationAdapter
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.InfoItem
import app.modules.services.pay.checkout.screens.confirmation.adapter.NewCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.PayButtonItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SavedCardItem
import app.welleza.checkout.holder.CardSelectorHolder
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.NewCardFormViewHolder
import app.welleza.checkout.holder.NewCardSelectorHolder
import app.welleza.checkout.holder.ReplenishInfoHolder

internal class WelleZaConfirmationAdapter(
    callback: Callback
) : DefaultCheckoutConfirmationAdapter(callback) {

    init {
        // Saved-card rows get the adapter's callback, so a card choice reaches the same listener
        // as the base checkout events.
        register(SavedCardItem::class.java) { group -> CardSelectorHolder(group, callback) }
        register(NewCardItem::class.java) { group -> NewCardFormViewHolder(group, callback) }
        // The info holder takes only the view group and gets no callback.
        register(InfoItem::class.java) { group -> ReplenishInfoHolder(group) }

        register(PayButtonItem::class.java) { group -> NewCardSelectorHolder(group, callback) }
    }

    /**
     * Joins the base checkout callback with each holder's callback, so one object can serve every
     * row.
     */
    interface Callback :
        DefaultCheckoutConfirmationAdapter.CheckoutCallback,
        CardSelectorHolder.CardSelectorCallback,
        NewCardSelectorHolder.NewCardCallback,
        NewCardFormViewHolder.CardChangeCallback
}
