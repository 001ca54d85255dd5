/*
 * Forwards a RecyclerView's scroll-state changes to the marker and asks the marker's controller
 * for another page when the end of the list comes near. onScrolled counts the adapter's items,
 * finds the last visible position and compares the remainder with the controller's threshold. Two
 * listeners are equal when they wrap equal markers, and hashCode matches that.
 */
package app.lists.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(val scroll: PaginatedDelegateMarker) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging, idle and settling each map to exactly one marker callback.
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> scroll.delegateDraggingBegin()
            RecyclerView.SCROLL_STATE_IDLE -> scroll.delegateDraggingEnd()
            RecyclerView.SCROLL_STATE_SETTLING -> scroll.delegateFlinging()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A missing adapter counts as zero items.
        val totalItemCount = recyclerView.adapter?.itemCount ?: 0
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            if (layoutManager is ResettableLayoutManager) {
                layoutManager.reset()
            } else if (layoutManager.javaClass == LinearLayoutManager::class.java || layoutManager is LinearLayoutManager) {
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        }
        // Stays -1 when there is no layout manager or it is neither an OffsetLayoutManager nor a
        // LinearLayoutManager; OffsetLayoutManager is checked first.
        val lastVisibleItem: Int
        val layoutManager2 = recyclerView.layoutManager
        if (layoutManager2 == null) {
            lastVisibleItem = -1
        } else if (layoutManager2 is OffsetLayoutManager) {
            lastVisibleItem =
                (layoutManager2 as OffsetLayoutManager).lastVisibleItem()
        } else if (layoutManager2.javaClass == LinearLayoutManager::class.java || layoutManager2 is LinearLayoutManager) {
            lastVisibleItem =
                (layoutManager2 as LinearLayoutManager).findLastVisibleItemPosition()
        } else {
            lastVisibleItem = -1
        }

        // Load the next page once fewer than `threshold` items remain after the last visible one
        val leftToEnd = totalItemCount - lastVisibleItem
        // Without a controller nothing is loaded.
        val controller = scroll.controller ?: return;
        // The hasMore and isLoading checks keep repeated onScrolled calls from starting a second
        // load during a running one or after the last page.
        if (leftToEnd < controller.threshold && controller.hasMore && !controller.isLoading) {
            controller.loadMore(true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || PagingScrollListener::class.java != other.javaClass) {
            return false
        }
        return scroll == (other as PagingScrollListener).scroll
    }

    override fun hashCode(): Int {
        return scroll.hashCode()
    }
}
