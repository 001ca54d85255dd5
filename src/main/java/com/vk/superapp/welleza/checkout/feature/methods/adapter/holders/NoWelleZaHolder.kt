/*
 * Binds the row shown for the no-wallet case through the shared pay-method layout and base
 * binding. A tap reaches the fragment's presenter through the item listener and asks it to create
 * a wallet.
 */
package com.vk.superapp.welleza.checkout.feature.methods.adapter.holders

import android.view.ViewGroup
import com.my.mygamesapp.R
import com.vk.core.extensions.setClickAction
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment
import app.checkout.methods2.CheckoutMethodsPresenter
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.CheckoutMethodsAdapter
import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod

internal class NoWelleZaHolder(
    parent: ViewGroup,
    itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener
) :
    BaseCheckoutMethodHolder<NoVkPayMethod>(
        R.layout.vk_pay_checkout_item_pay_method,
        parent,
        itemSelectedListener
    ) {

    init {
        // These are the same casts as the add-card row. The wrong listener type throws, and a null
        // presenter turns the tap into a no-op.
        itemView.setClickAction {
            ((itemSelectedListener as CheckoutMethodsFragment.ItemListener).fragment.presenter as CheckoutMethodsPresenter?)?.createWelleZaWallet()
        }
    }
}
