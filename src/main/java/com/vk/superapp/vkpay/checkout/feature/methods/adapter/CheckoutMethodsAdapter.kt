/*
 * Builds payment-method rows by registering one holder factory per item class with the
 * DelegationAdapter base, each sharing the same ItemSelectedListener for taps. While
 * holderCallback is set, every new holder is also stored in the owning fragment's holders list as
 * a weak reference and hooked to the RecyclerView's scroll events through a HolderTracker. The
 * fragment sets holderCallback in onViewCreated and clears it in onDestroyView, so tracking
 * happens only while a view exists.
 */
package com.vk.superapp.vkpay.checkout.feature.methods.adapter

import android.view.ViewGroup

import app.core.superapp.vkpay.checkout.base.ui.list.HolderTracker
import app.checkout.methods2.MethodsAdapterCallbacks
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.CallbackHolder
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.CardPayHolder
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.CashPayHolder
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.GooglePayHolder
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.VkPayHolder
import lib.sdk.platform.pay.checkout.feature.methods.list.items.AddCardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CardPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.CashPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.GooglePayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.NoVkPayMethod
import lib.sdk.platform.pay.checkout.feature.methods.list.items.VkPayMethod
import app.core.ui.recycler.delegates.DelegationAdapter
import app.core.ui.recycler.delegates.ItemHolder
import app.anim.recycler.PayMethodItem
import com.vk.superapp.welleza.checkout.data.model.PayMethodData
import com.vk.superapp.welleza.checkout.feature.methods.adapter.holders.AddMethodHolder
import com.vk.superapp.welleza.checkout.feature.methods.adapter.holders.NoWelleZaHolder

import java.lang.ref.WeakReference

class CheckoutMethodsAdapter(val itemSelectedListener: ItemSelectedListener) : DelegationAdapter() {

    interface ItemSelectedListener {
        fun onItemSelected(cardData: PayMethodData)
    }

    /**
     * Marker with no members; onCreateViewHolder casts the value to MethodsAdapterCallbacks to
     * reach the fragment and list.
     */
    interface HolderCallback

    /**
     * Null turns tracking off; a value that is not a MethodsAdapterCallbacks makes the cast in
     * onCreateViewHolder throw ClassCastException.
     */
    var holderCallback: HolderCallback? = null

    /**
     * Six item classes map to their holders; each factory gets the parent view group (it) and the
     * shared listener.
     */
    init {
        registerDelegate(CardPayMethod::class.java) { CardPayHolder(it, itemSelectedListener) }
        registerDelegate(AddCardPayMethod::class.java) { AddMethodHolder(it, itemSelectedListener) }
        registerDelegate(CashPayMethod::class.java) { CashPayHolder(it, itemSelectedListener) }
        registerDelegate(GooglePayMethod::class.java) { GooglePayHolder(it, itemSelectedListener) }
        registerDelegate(NoVkPayMethod::class.java) { NoWelleZaHolder(it, itemSelectedListener) }
        registerDelegate(VkPayMethod::class.java) { VkPayHolder(it, itemSelectedListener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<PayMethodItem> {
        return super.onCreateViewHolder(parent, viewType)
            .also { holder ->
                holderCallback?.let { callback ->
                    (callback as MethodsAdapterCallbacks).run {
                        // Weak references let discarded holders be garbage-collected even though
                        // the list lives as long as the fragment.
                        fragment.holders.add(WeakReference(holder))
                        // A new tracker over the same list is made per holder and passed to addOnScrollListener;
                        // only CallbackHolder holders also get it as callback.
                        HolderTracker(fragment.holders).run {
                            // Every created holder adds one more scroll listener to the same
                            // RecyclerView; none are removed in this class.
                            recyclerView.addOnScrollListener(this)
                            (holder as? CallbackHolder<*>)?.callback = this
                        }
                    }
                }
            }
    }
}
