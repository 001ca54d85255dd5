/*
 * Horizontal RecyclerView with two modes, switched by setSticky and first set to sticky by the
 * constructor. In sticky mode the StickyLayoutManager pads both ends by half the free width, a
 * LinearSnapHelper snaps to the nearest item, and scaleItemsByCenter shrinks children as they move
 * away from the middle, after every scroll and every completed layout. When a scroll settles,
 * SnapScrollListener sends the new snapped adapter position to the registered listener. Non-sticky
 * mode uses a plain horizontal LinearLayoutManager at wrap-content width, with spacing from
 * SpaceItemDecoration. The scroll listener is attached only while the view is in a window.
 */
package com.vk.auth.ui.fastlogin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class StickyRecyclerView extends RecyclerView {
    /**
     * Twelve density-independent pixels, rounded up, taken once from the system display metrics:
     * density 2.625 gives 31.5, stored as 32.
     */
    public static final int itemSpacing;
    /**
     * Kept equal to scrollListener.sticky by setSticky; scrollToPosition and onAttachedToWindow
     * read it.
     */
    public boolean stickyEnabled = true;
    public final SnapHelper snapHelper = new LinearSnapHelper();
    /**
     * The listener gets the same SnapHelper the view attaches, so findSnapView in it sees the same
     * snapping as the view.
     */
    public final SnapScrollListener scrollListener = new SnapScrollListener(snapHelper);
    /**
     * One shared instance, so the remove-then-add steps below never stack copies of it.
     */
    public final SpaceItemDecoration spaceDecoration = new SpaceItemDecoration();

    /**
     * Receives the adapter position of the snapped child, or -1 when none could be found.
     */
    public interface SnapPositionChangeListener {
        void onSnapPositionChanged(int i);
    }

    static {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "getSystem().displayMetrics");
        itemSpacing = (int) Math.ceil(displayMetrics.density * 12);
    }

    public StickyRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The listener is only called on later changes of the snapped position; setting it reports
     * nothing right away.
     */
    public final void setOnSnapPositionChangeListener(SnapPositionChangeListener snapPositionChangeListener) {
        this.scrollListener.listener = snapPositionChangeListener;
    }

    /**
     * Each call installs a new layout manager, and requestLayout at the end applies the switch.
     */
    public final void setSticky(boolean value) {
        this.scrollListener.sticky = value;
        this.stickyEnabled = value;
        if (value) {
            // Attaching connects snapHelper to this view's scrolling.
            this.snapHelper.attachToRecyclerView(this);
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            setLayoutManager(new StickyLayoutManager(context));
            // In the constructor this may still be null, and then the width is not set here.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                // -1 is MATCH_PARENT. The offset in getPaddingLeft() is measured against the parent's width.
                layoutParams.width = -1;
            }
            // With the width fixed to the parent, adapter changes cannot change this view's size.
            setHasFixedSize(true);
        } else {
            this.snapHelper.attachToRecyclerView(null);
            // Orientation 0 is horizontal, and false means not reversed.
            setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            // Removing first keeps a single copy when setSticky(false) is called again.
            removeItemDecoration(this.spaceDecoration);
            addItemDecoration(this.spaceDecoration, -1);
            ViewGroup.LayoutParams layoutParams2 = getLayoutParams();
            if (layoutParams2 != null) {
                // -2 is WRAP_CONTENT, so the view shrinks to the spaced items.
                layoutParams2.width = -2;
            }
            setHasFixedSize(false);
        }
        requestLayout();
    }

    /**
     * snapPosition starts at -1, so the first settled scroll reports any real position, including
     * 0.
     */
    public final class SnapScrollListener extends RecyclerView.OnScrollListener {
        public final SnapHelper snapHelper;
        public int snapPosition;
        public SnapPositionChangeListener listener = null;
        public boolean sticky = true;

        public SnapScrollListener(SnapHelper snapHelper) {
            Intrinsics.checkNotNullParameter(snapHelper, "snapHelper");
            this.snapHelper = snapHelper;
            this.snapPosition = -1;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // In non-sticky mode scrolling neither rescales children nor reports positions.
            if (!this.sticky) {
                return;
            }
            StickyRecyclerView.scaleItemsByCenter(StickyRecyclerView.this);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            if (!this.sticky) {
                return;
            }
            // State 0 is SCROLL_STATE_IDLE, so positions are only computed once motion stops.
            if (newState == 0) {
                SnapHelper helper = this.snapHelper;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Stays -1 when there is no layout manager or no snap view, and that change is
                // reported too.
                int position = -1;
                if (layoutManager != null) {
                    View snapView = helper.findSnapView(layoutManager);
                    if (snapView != null) {
                        position = layoutManager.getPosition(snapView);
                    }
                }
                // Skips the callback when the snap lands back on the same item.
                if (position == this.snapPosition) {
                    return;
                }
                this.snapPosition = position;
                SnapPositionChangeListener listener = this.listener;
                if (listener != null) {
                    listener.onSnapPositionChanged(this.snapPosition);
                }
            }
        }
    }

    /**
     * Horizontal, non-reversed manager whose padding depends on its first child's width.
     */
    public final class StickyLayoutManager extends LinearLayoutManager {

        public StickyLayoutManager(Context context) {
            super(context, 0, false);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        // Offset that lets the first child sit in the middle of the parent.
        @Override
        public int getPaddingLeft() {
            // The first child's width stands for every item. With a parent 1080 px wide and a
            // child 600 px wide this returns 240, so an end item can rest mid-view. It returns 0
            // before any child exists or when the parent is not a View.
            View child = getChildAt(0);
            if (child == null) {
                return 0;
            }
            ViewParent parent = child.getParent();
            ViewParent viewParent = null;
            if (parent instanceof View) {
                viewParent = parent;
            }
            View view = (View) viewParent;
            if (view == null) {
                return 0;
            }
            return (view.getMeasuredWidth() - child.getMeasuredWidth()) / 2;
        }

        @Override
        public int getPaddingRight() {
            // Same value as the left, so the last item can be centered like the first.
            return getPaddingLeft();
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
            // The layout state passed in is not used; the target is reached with the slower
            // CenterSmoothScroller.
            CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(i);
            startSmoothScroll(centerSmoothScroller);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // Rescales right after layout, so children get their sizes before the first scroll
            // happens.
            StickyRecyclerView.scaleItemsByCenter(StickyRecyclerView.this);
        }
    }

    /**
     * Adds itemSpacing on both sides of each item and a second itemSpacing at the outer edge of
     * the first and last items. With spacing 32, neighbours are 64 apart and the ends also get 64.
     */
    public static final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            int i = StickyRecyclerView.itemSpacing;
            outRect.left = i;
            outRect.right = i;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left += i;
            }
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Without an adapter the count is 0, so the last-item check compares against -1.
            int itemCount = adapter == null ? 0 : adapter.getItemCount();
            if (position == itemCount - 1) {
                outRect.right += i;
            }
        }
    }

    public StickyRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        setSticky(true);
        // Calls the superclass directly so the first positioning jumps, without the smooth
        // override below.
        super.scrollToPosition(0);
    }

    @Override
    public void scrollToPosition(int i) {
        // In sticky mode the jump becomes an animated scroll through the layout manager. With no
        // layout manager set, nothing happens.
        if (this.stickyEnabled) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null) {
                layoutManager.smoothScrollToPosition(this, null, i);
            }
        } else {
            super.scrollToPosition(i);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(this.scrollListener);
        if (!this.stickyEnabled) {
            // Detaching removes the decoration, so non-sticky mode adds it back here.
            addItemDecoration(this.spaceDecoration, -1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(this.scrollListener);
        // Removed in both modes; onAttachedToWindow restores it only when not sticky.
        removeItemDecoration(this.spaceDecoration);
    }

    // Shrinks each child by its distance from the horizontal center, down to 0.6.
    public static final void scaleItemsByCenter(StickyRecyclerView stickyRecyclerView) {
        RecyclerView.LayoutManager layoutManager = stickyRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Despite its name, this holds half the view's width, which is the x of the view's
            // center.
            float measuredWidth = stickyRecyclerView.getMeasuredWidth() / 2.0f;
            int childCount = layoutManager.getChildCount();
            if (childCount <= 0) {
                return;
            }
            int i = 0;
            while (true) {
                int next = i + 1;
                View child = layoutManager.getChildAt(i);
                if (child != null) {
                    // Distance from the child's center to the view's center. Left and measured
                    // width ignore scale, so earlier scaling does not feed back into it.
                    float abs = Math.abs(((child.getMeasuredWidth() / 2.0f) + child.getLeft()) - measuredWidth);
                    // Scale falls by 1.9 times the distance as a share of the half width. At half
                    // width 540, a distance of 54 gives 0.81, and any distance of about 114 or
                    // more gives 0.6.
                    float max = Math.max(0.6f, 1.0f - (abs / measuredWidth) * 1.9f);
                    child.setScaleX(max);
                    child.setScaleY(max);
                }
                // Visits children 0 to childCount - 1 once each.
                if (next >= childCount) {
                    return;
                }
                i = next;
            }
        }
    }

    /** The listener set by setOnSnapPositionChangeListener (read with it as a Kotlin property). */
    public final SnapPositionChangeListener getOnSnapPositionChangeListener() {
        // Null until a listener has been set.
        return this.scrollListener.listener;
    }
}
