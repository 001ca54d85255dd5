package com.vk.core.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/** Hides the view but keeps its place in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/** Sets the top margin in pixels when the view has margin layout params. */
fun View.setMarginTop(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}

/** The view's bounds in screen coordinates. */
fun View.viewRect(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

fun View.setClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Runs the action now when the view is attached to a window, otherwise once it gets attached. */
fun View.whenAttached(action: () -> Unit) {
    if (isAttachedToWindow) {
        action()
        return
    }
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            removeOnAttachStateChangeListener(this)
            action()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
}
