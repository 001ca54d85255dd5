package sdk.client.auth.terms

import android.util.TypedValue
import android.widget.TextView
import lib.kit.auth.terms.TermsItem

/**
 * Shows a terms text (HTML with links) in the attached TextView at [bodyBaseFontSize] (px; 0 keeps
 * the view's size) through a [TermsItem]: a click on a link hands its href to [onLinkClick] instead
 * of opening it. [childrenClick] false keeps the text itself from taking clicks, so only the links
 * do. The text set before an attach is shown on it.
 */
class TermsExpander(
    private val childrenClick: Boolean,
    private val bodyBaseFontSize: Float,
    private val onLinkClick: (String) -> Unit
) {

    /** Made on the first attach: its links take the view's link colour. */
    private var item: TermsItem? = null
    private var text: String? = null

    fun attach(view: TextView) {
        if (bodyBaseFontSize > 0f) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyBaseFontSize)
        val item = item ?: TermsItem(false, view.linkTextColors.defaultColor, onLinkClick).also { item = it }
        item.bindView(view)
        view.isClickable = childrenClick
        text?.let { item.setText(it) }
    }

    fun detach() {
        item?.dispose()
    }

    fun setText(html: String) {
        text = html
        val item = item
        if (item?.textView != null) item.setText(html)
    }
}
