/*
 * Feeds RecyclerView scroll events to a scroll bar. Every scroll delta makes the
 * ScrollBarController recompute the page offset. When scrolling comes to rest, the bar's item
 * count is refreshed and the bar is set to the first fully visible item.
 */
package app.gallery.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.mrgservice.showcase.internal.ui.view.MRGSScrollBarView;

public class ScrollBarScrollListener extends RecyclerView.OnScrollListener {

    public final ScrollBarController owner;
    public final MRGSScrollBarView scrollBar;

    public ScrollBarScrollListener(ScrollBarController owner, MRGSScrollBarView scrollBar) {
        this.owner = owner;
        this.scrollBar = scrollBar;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.updateScrollPosition();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // -1 is also what findFirstCompletelyVisibleItemPosition returns when no item is fully
        // visible, so in that case, and for other layout managers, nothing is updated.
        int position = -1;
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        if (position != -1) {
            scrollBar.setItemCount(owner.adapter.getItemCount());
            // Skips a position that the adapter no longer holds.
            if (position < owner.adapter.getItemCount()) {
                scrollBar.setCurrentPosition(position);
            }
        }
    }
}
