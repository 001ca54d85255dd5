package app.core.ui.recycler.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.anim.recycler.PayMethodItem

/** A row holder that shows one list item of type [T]. */
abstract class ItemHolder<T>(view: android.view.View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(model: T)
}

/**
 * List adapter with one holder factory per item class: an item's view type is the index of its
 * class among the registered ones.
 */
open class DelegationAdapter : RecyclerView.Adapter<ItemHolder<PayMethodItem>>() {

    private val classes = ArrayList<Class<out PayMethodItem>>()
    private val factories = ArrayList<(ViewGroup) -> ItemHolder<*>>()

    /** The items shown, in order. */
    var items: List<PayMethodItem> = emptyList()
        private set

    /** Holders for items of [itemClass] come from [factory]. */
    fun registerDelegate(itemClass: Class<out PayMethodItem>, factory: (ViewGroup) -> ItemHolder<*>) {
        classes.add(itemClass)
        factories.add(factory)
    }

    /** Shows [newItems] in place of the current ones. */
    fun setItems(newItems: List<PayMethodItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val index = classes.indexOf(items[position].javaClass)
        check(index >= 0) { "No holder for ${items[position].javaClass.name}" }
        return index
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder<PayMethodItem> =
        factories[viewType](parent) as ItemHolder<PayMethodItem>

    override fun onBindViewHolder(holder: ItemHolder<PayMethodItem>, position: Int) {
        holder.bind(items[position])
    }
}
