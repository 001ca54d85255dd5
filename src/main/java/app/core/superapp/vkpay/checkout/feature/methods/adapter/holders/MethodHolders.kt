/*
 * Rows of the checkout methods list. The base holder remembers the item bound last and passes that
 * item's data to the listener when the row is tapped. Card rows add a long press that asks the
 * methods screen's presenter to delete the card. They cancel a pending long press when the list
 * scrolls, which HolderTracker reports through onListScrolled. The cash, Google Pay and VkPay rows
 * only select.
 */
package app.core.superapp.vkpay.checkout.feature.methods.adapter.holders

import android.view.ViewGroup
import app.checkout.methods2.CheckoutMethodsPresenter
import app.core.superapp.vkpay.checkout.base.ui.list.HolderTracker
import com.my.mygamesapp.R
import com.vk.core.extensions.setClickAction
import com.vk.superapp.vkpay.checkout.feature.methods.CheckoutMethodsFragment
import com.vk.superapp.vkpay.checkout.feature.methods.adapter.CheckoutMethodsAdapter
import com.vk.superapp.welleza.checkout.feature.methods.adapter.holders.BaseCheckoutMethodHolder
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CashPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.GooglePayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.PayMethodItem
import lib.sdk.platform.pay.checkout.feature.methods.list.items.VkPayMethod

/** A row whose tap selects its method. */
internal open class SelectableMethodHolder<T : PayMethodItem<*>>(
    parent: ViewGroup,
    private val itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener
) : BaseCheckoutMethodHolder<T>(R.layout.vk_pay_checkout_item_pay_method, parent, itemSelectedListener) {

    /** The item bound last. */
    var item: T? = null

    init {
        // The listener is set once, but the holder is reused for other items, so it reads item at
        // tap time. A tap before the first bind does nothing.
        itemView.setClickAction { item?.let { itemSelectedListener.onItemSelected(it.data) } }
    }

    override fun bind(model: T) {
        item = model
        super.bind(model)
    }
}

/** A saved card: a tap pays with it, a long press deletes it. */
internal class CardPayHolder(parent: ViewGroup, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) :
    SelectableMethodHolder<CardPayMethod>(parent, itemSelectedListener), CallbackHolder<HolderTracker> {

    override var callback: HolderTracker? = null

    init {
        itemView.setOnLongClickListener {
            // With no item bound, returning false leaves the long press unconsumed.
            val card = item?.data ?: return@setOnLongClickListener false
            ((itemSelectedListener as CheckoutMethodsFragment.ItemListener).fragment.presenter as CheckoutMethodsPresenter?)?.deleteCard(card)
            // Consuming the long press keeps the row's click, which would select the card, from
            // also firing.
            true
        }
    }

    override fun onListScrolled() {
        // Without this, a finger that rests on a card and then scrolls the list could still
        // trigger the delete.
        itemView.cancelLongPress()
    }
}

internal class CashPayHolder(parent: ViewGroup, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) :
    SelectableMethodHolder<CashPayMethod>(parent, itemSelectedListener)

internal class GooglePayHolder(parent: ViewGroup, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) :
    SelectableMethodHolder<GooglePayMethod>(parent, itemSelectedListener)

internal class VkPayHolder(parent: ViewGroup, itemSelectedListener: CheckoutMethodsAdapter.ItemSelectedListener) :
    SelectableMethodHolder<VkPayMethod>(parent, itemSelectedListener)
