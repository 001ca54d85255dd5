package com.vk.superapp.welleza.checkout.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkout.base.BaseMvpFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that hosts the checkout: its content view is the container where the router
 * puts each screen fragment.
 */
class WelleZaCheckoutBottomSheet : BottomSheetDialogFragment() {

    /** Id of the screen container; kept across recreation so restored screens find it. */
    var containerId = View.generateViewId()
        private set

    /** The screen container while the sheet has a view, else null. */
    @JvmField
    var contentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
        return FrameLayout(inflater.context).apply { id = containerId }.also { contentView = it }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = SheetDialog()

    /** The sheet's dialog, whose back press goes to the screen on top first (above). */
    private inner class SheetDialog : BottomSheetDialog(requireContext(), theme) {
        override fun onBackPressed() {
            val screen = childFragmentManager.findFragmentById(containerId)
            if (screen is BaseMvpFragment<*> && screen.onBackPressed()) return
            super.onBackPressed()
        }
    }

    /** Runs once the sheet is closed, however it closed. */
    var onDismissed: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
        onDismissed = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
    }

    private companion object {
        const val KEY_CONTAINER_ID = "checkout_container_id"
    }
}
