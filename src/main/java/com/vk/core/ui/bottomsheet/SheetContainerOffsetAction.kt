/*
 * Shifts the container down by exactly its current height; a height of zero leaves it in place.
 */
package com.vk.core.ui.bottomsheet

import android.view.ViewGroup

internal class SheetContainerOffsetAction(private val container: ViewGroup) : () -> Unit {
    override fun invoke() {
        container.translationY = container.height.toFloat()
    }
}
