/*
 * Shows or hides two optional views based on a RecyclerView's scroll position. The top view
 * appears once the list has scrolled more than threshold pixels from its start, and the bottom
 * view shows while more than threshold pixels remain below. Hidden views use INVISIBLE (4), so
 * they keep their layout space.
 */
package app.lists.paging;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    public static final Companion Companion = new Companion(null);
    public final View bottomView;
    public final RecyclerView listView;
    /**
     * Tracked by adding each dy in onScrolled. It is re-read from the RecyclerView whenever the
     * scroll state changes, which resets any accumulated difference.
     */
    public int scrollOffset;
    public final View topView;
    public final int threshold;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public ScrollVisibilityListener(RecyclerView recyclerView, View view, View view2, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "listView");
        this.listView = recyclerView;
        this.topView = view;
        this.bottomView = view2;
        this.threshold = i;
        this.scrollOffset = recyclerView.computeVerticalScrollOffset();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.scrollOffset = this.listView.computeVerticalScrollOffset();
        updateTopVisibility();
        updateBottomVisibility();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.scrollOffset = i2 + this.scrollOffset;
        updateTopVisibility();
        updateBottomVisibility();
    }

    public final void updateBottomVisibility() {
        int i;
        View view = this.bottomView;
        if (view != null) {
            // Example with threshold 8: range 2000, extent 800 and offset 1190 leave 10 below, so
            // the view is VISIBLE. Offset 1195 leaves 5, so the view is INVISIBLE.
            if (this.listView.computeVerticalScrollRange() - (this.listView.computeVerticalScrollExtent() + this.listView.computeVerticalScrollOffset()) <= this.threshold) {
                i = 4;
            } else {
                i = 0;
            }
            view.setVisibility(i);
        }
    }

    public final void updateTopVisibility() {
        int i;
        View view = this.topView;
        if (view != null) {
            // Example with threshold 8: offset 5 hides the top view and offset 20 shows it. An
            // offset equal to the threshold keeps it hidden.
            if (this.scrollOffset <= this.threshold) {
                i = 4;
            } else {
                i = 0;
            }
            view.setVisibility(i);
        }
    }
}
