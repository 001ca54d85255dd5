/*
 * Maps the horizontal scroll of a RecyclerView with a LinearLayoutManager onto a scroll bar's page
 * index and fractional offset. updateScrollPosition is called by both the scroll listener and the
 * adapter observer. Both of them rely on this controller's adapter, recyclerView, layoutManager
 * and scrollBar fields being set first.
 */
package app.gallery.scroll;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.mrgservice.showcase.internal.ui.view.MRGSScrollBarView;

public class ScrollBarController {

    public RecyclerView.Adapter<?> adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public MRGSScrollBarView scrollBar;
    public RecyclerView.OnScrollListener scrollListener;
    public RecyclerView.AdapterDataObserver dataObserver;
    /**
     * First nonzero child width found, reused so later passes skip the search; it stays 0 until a
     * measured child exists.
     */
    public int cachedWidth;

    public final void updateScrollPosition() {
        int childrenCount = layoutManager.getChildCount();
        View firstVisibleChild = null;

        // A minX value of Integer.MAX_VALUE represents not set anything before.
        int minX = Integer.MAX_VALUE;

        for (int i = 0; i < childrenCount; i++) {
            View child = layoutManager.getChildAt(i);
            int x = (int)child.getX();

            // A child is considered only if its right edge lies left of the last chosen x, so the
            // final pick is the leftmost child that qualifies.
            if (x + child.getMeasuredWidth() < minX) {
                // Keep the leftmost child whose right edge reaches (parent width - item width) / 2.
                float center = child.getMeasuredWidth() + x;
                float mid = (float)recyclerView.getMeasuredWidth();
                int width = cachedWidth;

                if (width == 0) {
                    for (int j = 0; j < recyclerView.getChildCount(); j ++) {
                        View child2 = recyclerView.getChildAt(j);

                        width = child2.getMeasuredWidth();

                        if (width != 0) {
                            break;
                        }
                    }

                    if (width == 0) {
                        width = cachedWidth;
                    } else {
                        cachedWidth = width;
                    }
                }

                // Example: a list 1080 wide with items 800 wide gives (1080 - 800) / 2 = 140, so a
                // child whose right edge is at 100 is skipped and one ending at 300 is kept.
                if (center >= (mid - width) / 2) {
                    minX = x;
                    firstVisibleChild = child;
                }
            }
        }

        if (firstVisibleChild == null) {
            return;
        }

        int adapterPosition = recyclerView.getChildAdapterPosition(firstVisibleChild);
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int rawCount = adapter.getItemCount();

        // Positions past the adapter count wrap by modulo, e.g. position 7 with 5 items becomes 2;
        // with zero items it stays out of range and the final check skips the update.
        if (adapterPosition >= rawCount) {
            if (rawCount != 0) {
                adapterPosition = adapterPosition % rawCount;
            }
        }

        float scrolled = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        // Scrolled share of the scrollable width, 0 at the start and 1 at the end; when range
        // equals extent the division gives NaN or infinity, which the range check rejects.
        float offset = (float)recyclerView.computeHorizontalScrollOffset() / scrolled;

        if (offset >= 0 && offset <= 1.0f && adapterPosition < rawCount) {
            scrollBar.setPageOffset(adapterPosition, offset);
        }
    }
}
