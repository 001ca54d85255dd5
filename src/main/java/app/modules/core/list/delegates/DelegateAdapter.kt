package app.modules.core.list.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.sdk.core.recycler.base.BaseViewHolder

/**
 * List adapter of the confirmation screens: one holder factory per item class ([register] /
 * [registerViewHolder]); an item's view type is the index of its class among the registered ones.
 * With [notifyOnChange] a new [items] list redraws the list at once.
 */
open class DelegateAdapter(private val notifyOnChange: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val classes = ArrayList<Class<*>>()
    private val factories = ArrayList<(ViewGroup) -> RecyclerView.ViewHolder>()

    /** The items shown, in order. */
    var items: MutableList<Any> = ArrayList()
        set(value) {
            field = value
            if (notifyOnChange) notifyDataSetChanged()
        }

    /** Holders for items of [itemClass] come from [factory]. */
    fun <T : Any> register(itemClass: Class<T>, factory: (ViewGroup) -> RecyclerView.ViewHolder) {
        classes.add(itemClass)
        factories.add(factory)
    }

    /** The same as [register]. */
    fun <T : Any> registerViewHolder(itemClass: Class<T>, factory: (ViewGroup) -> RecyclerView.ViewHolder) =
        register(itemClass, factory)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val index = classes.indexOfFirst { it.isInstance(items[position]) }
        check(index >= 0) { "No holder for ${items[position].javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factories[viewType](parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BaseViewHolder<Any>)?.bind(items[position])
    }
}
