package app.core.superapp.vkpay.checkout.feature.methods.adapter.holders

import app.core.superapp.vkpay.checkout.base.ui.list.HolderTracker

/** A row that hears about the list's scrolling through [callback] (the tracker of type [C]). */
interface CallbackHolder<C> {
    var callback: HolderTracker?

    /** The list scrolled: a pending long press on the row is dropped. */
    fun onListScrolled()
}
