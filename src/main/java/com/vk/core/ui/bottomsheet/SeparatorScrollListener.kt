/*
 * Shows or hides the sheet's header shadow as its list scrolls, using an offset built from summed
 * dy deltas. Each scroll step cancels any pending shadowUpdater run and posts it again 16 ms
 * later, so it only runs once steps pause. A scroll-state change clears the scrolling flag and
 * reloads the offset from the RecyclerView's computed value, which corrects drift in the summed
 * deltas.
 */
package com.vk.core.ui.bottomsheet

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import app.common.core.ui.modalsheet.ServiceLocator

internal class SeparatorScrollListener(
    private val recyclerView: RecyclerView,
    private val dialog: ModalBottomSheet
) : RecyclerView.OnScrollListener() {

    /**
     * The main-looper Handler is created only on the first scroll event.
     */
    private val handler = lazy { Handler(Looper.getMainLooper()) }
    var scrolling = false
    var scrollOffset = 0

    private val shadowUpdater = ServiceLocator(this, recyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollOffset += dy
        // Restart the delayed shadow update on every scroll step
        handler.value.removeCallbacks(shadowUpdater)
        scrolling = true
        handler.value.postDelayed(shadowUpdater, 16L)
        updateHeaderShadow()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrolling = false
        scrollOffset = this.recyclerView.computeVerticalScrollOffset()
        updateHeaderShadow()
    }

    // Shows the header shadow only once the list is scrolled past the threshold
    private fun updateHeaderShadow() {
        with(dialog) {
            // The check includes the threshold itself, so an offset exactly at the threshold keeps
            // the shadow hidden.
            headerShadow.visibility = if (scrollOffset <= ModalBottomSheet.SHADOW_THRESHOLD) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }
}
