/*
 * Calls the optional click callback with the stored icon view, and does nothing when the callback
 * is null.
 */
package com.vk.core.ui.bottomsheet

import android.view.View
import android.widget.ImageView

internal class MenuIconClickAction(
    private val onClick: ((View) -> Unit)?,
    private val icon: ImageView) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(icon)
    }
}
