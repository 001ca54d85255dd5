/*
 * Shows the sheet toolbar's end title while the emitted search params are non-empty and sets it to
 * GONE otherwise.
 */
package app.search

import android.view.View
import app.core.ui.bottomsheet.ModalBottomSheetDialog
import com.my.mygamesapp.R
import com.vk.search.VkSearchParamsDialogSheet
import io.reactivex.rxjava3.functions.Consumer

class SheetToolbarVisibility(private val sheet: VkSearchParamsDialogSheet) : Consumer<Any> {

    override fun accept(t: Any) {
        val e = t as SearchParamsEvent

        val visibility = if (e.params.isEmpty()) View.GONE else View.VISIBLE

        val bottomSheet = sheet.bottomSheet
        // A sheet without a toolbar makes accept throw IllegalArgumentException before any view
        // changes.
        if (!bottomSheet.hasToolbar) throw IllegalArgumentException("Card bottomsheet hasn't toolbar view!")
        (bottomSheet.dialog as ModalBottomSheetDialog).toolbar.findViewById<View>(R.id.tvEndTitle).visibility = visibility
    }
}
