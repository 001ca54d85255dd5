package core.ui.adapter

import android.view.View
import androidx.collection.SimpleArrayMap

class ViewReferrer {
    private val viewsById = SimpleArrayMap<Int, View?>()

    /** The row's views by id, as the adapters register them. */
    @JvmField
    val views: SimpleArrayMap<Int, View?> = viewsById

    /** The view registered under id. */
    fun <V : View> findView(id: Int): V = getView(id)

    fun addViews(vararg views: View) {
        // A later view with the same id replaces the earlier one.
        for (view in views) viewsById.put(view.getId(), view)
    }

    fun <V : View> getView(id: Int): V //get view by id
    {
        return viewsById[id] as V
    }
}
