package com.vk.superapp.welleza.checkout.bottomsheet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkout.animation.CheckoutBottomSheetShowListener
import app.checkout.animation.ContainerHeightAnimator
import app.checkout.animation.SheetOffsetAnimator
import app.checkout.base.BaseMvpFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.mygamesapp.R
import welleza.checkout.CheckoutUtils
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

    /** Shown, the sheet is expanded, at most 480dp wide and centred (CheckoutBottomSheetShowListener). */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        SheetDialog().apply { setOnShowListener(CheckoutBottomSheetShowListener(SheetHiddenCallback(), this@WelleZaCheckoutBottomSheet)) }

    /** Dragged away, the sheet closes the checkout as back does. */
    private inner class SheetHiddenCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismissAllowingStateLoss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * After the screen in the container changed: the sheet's height goes from [from] to the new
     * screen's own height (the content by SheetOffsetAnimator, the sheet's frame by
     * ContainerHeightAnimator), then both wrap the screen again.
     */
    fun animateHeight(from: Int) {
        val content = contentView ?: return
        val frame = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        content.measure(
            View.MeasureSpec.makeMeasureSpec(content.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val to = content.measuredHeight
        if (from <= 0 || to == from) return
        val contentHeight = content.layoutParams.height
        ValueAnimator.ofInt(from, to).apply {
            addUpdateListener(SheetOffsetAnimator(this@WelleZaCheckoutBottomSheet))
            addUpdateListener(ContainerHeightAnimator(frame))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    contentView?.let { CheckoutUtils.setViewHeight(it, contentHeight) }
                    CheckoutUtils.setViewHeight(frame, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            })
            start()
        }
    }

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
