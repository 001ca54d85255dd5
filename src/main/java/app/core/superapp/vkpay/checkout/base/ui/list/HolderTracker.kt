package app.core.superapp.vkpay.checkout.base.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.core.superapp.vkpay.checkout.feature.methods.adapter.holders.CallbackHolder
import java.lang.ref.WeakReference

/** Tells the tracked rows that can hear it when the list scrolls. */
class HolderTracker(private val holders: List<WeakReference<RecyclerView.ViewHolder>>) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        holders.forEach { (it.get() as? CallbackHolder<*>)?.onListScrolled() }
    }
}
