/*
 * Draws a rounded horizontal thumb that shows paging progress through a RecyclerView carousel.
 * Style values are read once in the constructor into final fields and a shared Paint, and onDraw
 * places the thumb from those values, the measured size and pageOffset. attachRecyclerView binds
 * one ScrollBarController at a time, giving it the layout manager, adapter and this view, and
 * registers an adapter observer and scroll listener built from both. The RecyclerView must already
 * have a LinearLayoutManager and an adapter when it is attached.
 */
package ru.pelraro.mrgservice.showcase.internal.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

import java.util.Objects;

import app.showcase.ThemeAttrs;
import app.gallery.scroll.ScrollBarAdapterObserver;
import app.gallery.scroll.ScrollBarController;
import app.gallery.scroll.ScrollBarScrollListener;

public class MRGSScrollBarView extends View {
    public final int thumbColor;
    public final int shadowColor;

    public final int thumbHeight;
    public final int thumbWidth;
    public final int thumbRadius;

    public final int startInset;
    public final int endInset;

    public final RectF thumbRect = new RectF();
    public final Paint paint = new Paint();

    public ScrollBarController binding;
    public Runnable reattachTask;

    public int itemCount = -1;
    public float pageOffset = 0f;

    public MRGSScrollBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.mrgs_scrollBarViewStyle);
    }

    public MRGSScrollBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by index from ThemeAttrs.ROLLER_ATTRS, resolved from XML, then the theme
        // attribute, then R.style.MRGSScrollBarView, with the literal defaults used only when none
        // of these sets the index.
        TypedArray a = context.obtainStyledAttributes(
                attrs, ThemeAttrs.ROLLER_ATTRS, defStyleAttr, R.style.MRGSScrollBarView);
        thumbColor = a.getColor(0, 0);
        shadowColor = a.getColor(5, 0);
        thumbHeight = a.getDimensionPixelSize(2, 5);
        thumbWidth = a.getDimensionPixelSize(6, 123);
        thumbRadius = a.getDimensionPixelSize(1, 28);
        startInset = a.getDimensionPixelSize(3, 0);
        endInset = a.getDimensionPixelSize(4, 0);

        a.recycle();

        paint.setAntiAlias(true);
        paint.setColor(thumbColor);
        // Blur radius and vertical shadow offset are both half the thumb height, with a 1px
        // horizontal offset; for thumbHeight 8 that is radius 4 and dy 4.
        paint.setShadowLayer(thumbHeight / 2f, 1, thumbHeight / 2f, shadowColor);
        // Two items are faked here because onDraw skips drawing below two, so the editor preview
        // shows the thumb at the start.
        if (isInEditMode()) {
            setItemCount(2);
            setPageOffset(0, 0f);
        }
    }

    public final void attachRecyclerView(@NonNull RecyclerView recyclerView,
            ScrollBarController controller) {
        ScrollBarController previous = binding;
        // Unbinding the old controller stops its observer and listener from driving this view
        // before the new controller takes over.
        if (previous != null) {
            // Detach the previous controller from its adapter and RecyclerView.
            previous.adapter.unregisterAdapterDataObserver(previous.dataObserver);
            previous.recyclerView.removeOnScrollListener(previous.scrollListener);
            previous.cachedWidth = 0;
            binding = null;
            reattachTask = null;
        }
        binding = controller;
        Objects.requireNonNull(controller);
        // Both checks throw IllegalStateException, so the layout manager and adapter must be set
        // before attaching.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("Only LinearLayoutManager is supported");
        }
        if (recyclerView.getAdapter() == null) {
            throw new IllegalStateException("RecyclerView has not Adapter attached");
        }
        controller.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        controller.recyclerView = recyclerView;
        RecyclerView.Adapter adapter = controller.adapter = recyclerView.getAdapter();
        controller.scrollBar = this;
        adapter.registerAdapterDataObserver(
                controller.dataObserver = new ScrollBarAdapterObserver(controller, this));
        setItemCount(controller.adapter.getItemCount());
        controller.updateScrollPosition();
        ScrollBarScrollListener scrollListener = (ScrollBarScrollListener)
                (controller.scrollListener = new ScrollBarScrollListener(controller, this));
        controller.recyclerView.addOnScrollListener(scrollListener);
        // Resetting itemCount to -1 keeps the equal-count shortcut in setItemCount from skipping,
        // so the rerun always requests layout; the rerun also tears down the current binding
        // first.
        reattachTask = new Runnable() {
            @Override
            public void run() {
                itemCount = -1;
                attachRecyclerView(recyclerView, controller);
            }
        };
    }

    private int getItemCount() {
        return itemCount;
    }

    public void setPageOffset(int page, float offset) {
        if (offset < 0 || offset > 1) {
            throw new IllegalArgumentException("Offset must be [0, 1]");
        }
        // Page 0 passes even when itemCount is 0 or -1; the page is only range-checked, and just
        // the offset is stored for drawing.
        if (page < 0 || (page != 0 && page >= itemCount)) {
            throw new IndexOutOfBoundsException("page must be [0, adapter.getItemCount())");
        }
        this.pageOffset = offset;
        invalidate();
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        if (getItemCount() < 2) {
            return;
        }

        // Centres the thumb vertically and clamps at 0, so a thumb taller than the view fills its
        // full height; height 20 with thumbHeight 6 gives 7 to 13.
        float thumbYStart = (getMeasuredHeight() - thumbHeight) / 2f;
        if (thumbYStart < 0) {
            thumbYStart = 0;
        }
        float thumbYEnd = getMeasuredHeight() - thumbYStart;

        // Travel is the width minus both insets and the thumb width, scaled by offset and
        // truncated; width 300, insets 10 and 10, thumbWidth 80, offset 0.5 gives 100 + 10 = 110,
        // ending at 190.
        float thumbXStart = (int) (pageOffset * (getMeasuredWidth()
                - (startInset + endInset + thumbWidth))) + startInset;
        float thumbXEnd = thumbXStart + thumbWidth;

        thumbRect.set(thumbXStart, thumbYStart, thumbXEnd, thumbYEnd);
        canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, paint);
    }

    /**
     * Position is validated like a page but not stored; only a redraw is requested, and none when
     * there are no items.
     */
    public void setCurrentPosition(final int position) {
        if (position != 0 && (position < 0 || position >= itemCount)) {
            throw new IndexOutOfBoundsException("Position must be [0, adapter.getItemCount()]");
        }
        if (itemCount == 0) {
            return;
        }
        invalidate();
    }

    public void setItemCount(final int itemCount) {
        // An unchanged count skips layout and redraw; a change relayouts and redraws, which hides
        // or shows the thumb when crossing two items.
        if (this.itemCount == itemCount) {
            return;
        }
        this.itemCount = itemCount;
        requestLayout();
        invalidate();
    }
}
