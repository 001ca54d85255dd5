package app.sdk.core.ui.adapter

import android.view.View
import core.ui.adapter.ViewReferrer

/**
 * One kind of row of a list adapter: finds the row's views once ([createReferrer]) and fills them
 * for each item ([bind]).
 */
abstract class AdapterDelegate {

    abstract fun bind(referrer: ViewReferrer, item: Any, position: Int)

    abstract fun createReferrer(itemView: View): ViewReferrer
}
