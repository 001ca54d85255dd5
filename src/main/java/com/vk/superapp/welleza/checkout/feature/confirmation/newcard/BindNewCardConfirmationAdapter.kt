package com.vk.superapp.welleza.checkout.feature.confirmation.newcard

import app.base.services.pay.checkout.feature.confirmation.items.NewCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.SaveCardItem
import app.sdk.superapp.pay.checkout.feature.confirmation.adapter.ConnectionSecureItem
import app.welleza.checkout.holder.ConnectionSecureHolder
import app.welleza.checkout.holder.SaveCardHolder
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.DefaultCheckoutConfirmationAdapter
import com.vk.superapp.welleza.checkout.feature.confirmation.adapter.vh.NewCardFormViewHolder

/**
 * Confirmation list for binding a new card: the secure-connection row, the save-card toggle and
 * the card form.
 */
class BindNewCardConfirmationAdapter(
    callback: ConfirmationCallback,
) : DefaultCheckoutConfirmationAdapter(callback) {

    interface ConfirmationCallback : DefaultCheckoutConfirmationAdapter.CheckoutCallback,
        SaveCardHolder.SaveCardCallback,
        NewCardFormViewHolder.CardChangeCallback

    /**
     * Holders are chosen by item class, so each item type must be registered here before the list
     * is shown.
     */
    init {
        // The secure-connection row, shown below the card form.
        registerViewHolder(ConnectionSecureItem::class.java, ::ConnectionSecureHolder)
        registerViewHolder(SaveCardItem::class.java) {
            SaveCardHolder(it, callback)
        }
        registerViewHolder(NewCardItem::class.java) {
            NewCardFormViewHolder(it, callback)
        }
    }
}
