/*
 * Draws card backgrounds and dividers behind RecyclerView items from DividerFlagSource flags.
 * getItemOffsets turns each item's flags into insets: the DividerDrawable padding plus top and
 * bottom spacing, with sides then cleared by flag. onDraw sorts the attached children top to
 * bottom and walks them while holding an open run's top edge. It sizes the shared drawable over
 * each run and paints the page color around it and below the last drawn bottom. Both methods add
 * 0x20 to the first and 0x40 to the last adapter item only in a single column.
 */
package ui.cards.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.paging.DividerFlagSource;
import app.ui.theme.ThemeUtils;

import com.my.mygamesapp.R;
import com.vk.core.util.Screen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import ui.actions.DividerDrawable;

/**
 * Отрисовка фона карточек и разделителей.
 */
@SuppressWarnings("FieldCanBeLocal")
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public final Paint dividerPaint = new Paint();
    public final Rect paddingRect = new Rect();

    /**
     * Bits read here: 1, 2 and 4 drive the run logic, 8 and 16 clear the right and left insets,
     * and 0x20 and 0x40 are added locally.
     */
    public final DividerFlagSource positions;
    public final RecyclerView.LayoutManager layoutManager;
    public final DividerDrawable dividerDrawable;

    @ColorInt
    public int backgroundColor;

    /**
     * When false, drawDividerRect and the page-color fills in onDraw are skipped, except the fill
     * for an empty or missing adapter.
     */
    public boolean showBackground = true;
    /**
     * When false, position 0 gets a zero top inset and drops flag 2 when drawn.
     */
    public boolean showFirstTop = true;
    /**
     * Extra pixels above and below items, all 0 by default; firstTopSpacing and lastBottomSpacing
     * replace the plain values for items carrying 0x20 or 0x40.
     */
    public int topSpacing,bottomSpacing,firstTopSpacing,lastBottomSpacing;

    /**
     * Per-pass buffer of attached children; onDraw fills, sorts and clears it, so it is empty
     * between passes.
     */
    public final ArrayList<View> childViews = new ArrayList<>();
    public final Comparator<View> viewTopOrder = new ViewTopComparator();

    public final boolean singleColumn;

    /**
     * The RecyclerView's layout manager must be set before this is built: it is read once here and
     * used for every decorated-bounds call in onDraw.
     */
    public DividerItemDecoration(RecyclerView recyclerView, DividerFlagSource positions, boolean edgeToEdge) {
        final Context context = recyclerView.getContext();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        @ColorInt int backgroundColor = ThemeUtils.getThemeColor(context, R.attr.vk_background_page);
        float strokeWidth = DividerDrawable.STROKE_WIDTH;
        this.positions = positions;
        this.layoutManager = layoutManager;
        this.backgroundColor = ThemeUtils.getThemeColor(context, R.attr.vk_background_page);
        this.dividerDrawable = new DividerDrawable(context.getResources(),
                ThemeUtils.getThemeColor(context, R.attr.vk_background_content), Screen.dp(2), edgeToEdge, strokeWidth);
        dividerPaint.setColor(backgroundColor);

        // GridLayoutManager extends LinearLayoutManager, so grids are excluded from the linear
        // case and count only when getSpanCount() is 1.
        singleColumn = (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).getSpanCount() == 1)
                || (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        if (parent.getAdapter() == null || index >= itemCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int flags = positions.getFlags(index);
        if (flags == 0) {
            return; // need flags
        }

        // Insets start from the drawable's padding; spacing is added on top, and whole sides are
        // then cleared by flag.
        dividerDrawable.getPadding(outRect);

        // 0x20 marks the first item, 0x40 the last one
        if (singleColumn) {
            if (index == 0) {
                flags |= 0x20;
            }
            if (index == itemCount -1) {
                flags |= 0x40;
            }
        }

        // Apply base top and bottom spacing
        outRect.top += hasFlag(flags, 0x20)?firstTopSpacing:topSpacing;
        outRect.bottom += hasFlag(flags, 0x40)?lastBottomSpacing:bottomSpacing;


        //Apply own spacing
        if (!hasFlag(flags, 6)) {
            if (hasFlag(flags, 2)) {
                outRect.bottom = 0;
            } else if (hasFlag(flags, 4)) {
                outRect.top = 0;
            } else if (hasFlag(flags, 1)) {
                outRect.bottom = outRect.top = 0;
            }
        }

        // Make left/right 0
        if (hasFlag(flags, 8)) {
            outRect.right = 0;
        }
        if (hasFlag(flags, 16)) {
            outRect.left = 0;
        }


        if (index == 0 && !showFirstTop) {
            outRect.top = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int itemCount;
        RecyclerView.Adapter adapter = parent.getAdapter();
        itemCount = adapter != null ? adapter.getItemCount() : 0;
        // With no adapter or no items, the whole canvas takes backgroundColor, skipped when it is
        // 0, regardless of showBackground.
        if (adapter == null || itemCount == 0) {
            if (backgroundColor != 0) {
                canvas.drawColor(backgroundColor);
            }
            return;
        }

        final int left = parent.getLeft() + parent.getPaddingLeft();
        final int right = parent.getRight() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        View child;
        //Сортируем view по позиции сверху вниз.
        for (int i = 0; i < childCount; i++) {
            child = parent.getChildAt(i);
            if (child != null) {
                childViews.add(child);
            }
        }
        Collections.sort(childViews, viewTopOrder);

        int lastItemIndex = childViews.size();
        // lastDividerBottom is the lowest bottom drawn so far and suppresses draws ending above
        // it. The other three use MIN_VALUE as unset: a run's first item fixes its spacing and top
        // edge until a flag-4 or flag-6 item draws and resets them.
        int lastDividerBottom = 0;
        int topDelta = Integer.MIN_VALUE;
        int bottomDelta = Integer.MIN_VALUE;
        int lastDecoratedBottomLvl = Integer.MIN_VALUE;
        for (int i = 0; i < lastItemIndex; i++) {
            View view = childViews.get(i);
            int index = parent.getChildAdapterPosition(view);
            if (index < 0) {
                continue;
            }

            boolean isLast = index == itemCount - 1;
            // A view at or past the adapter count gets the page color over its own height and ends
            // the walk, so no view below it is drawn.
            if (index >= itemCount) {
                if (showBackground) {
                    int edgeToEdgeTop = getChildBottom(view);
                    int edgeToEdgeBottom = layoutManager.getDecoratedBottom(view) + Math.round(view.getTranslationY());
                    canvas.drawRect(0, edgeToEdgeTop, canvas.getWidth(), edgeToEdgeBottom, dividerPaint);
                }
                break;
            }
            int flags = positions.getFlags(index);
            // Example: flags 2 becomes 0 and then 1, and flags 6 becomes 4, so position 0 is never
            // treated as following a card.
            if (index == 0 && !showFirstTop && flags != 0) {
                flags = flags & ~2;
                if (flags == 0) flags = 1;
            }
            if (singleColumn) {
                if (index == 0) {
                    flags |= 0x20;
                }
                if (isLast) {
                    flags |= 0x40;
                }
            }
            // Only the run's first item sets these, so lastBottomSpacing applies only when that
            // first item carries 0x40.
            if (topDelta == Integer.MIN_VALUE) {
                topDelta = hasFlag(flags, 0x20)? firstTopSpacing : topSpacing;
            }
            if (bottomDelta == Integer.MIN_VALUE) {
                bottomDelta = hasFlag(flags, 0x40) ? lastBottomSpacing : bottomSpacing;
            }
            if (!hasFlag(flags, 6)) {
                if (hasFlag(flags, 2)) {
                    // Flag 2 always restarts the run top at this view; it draws at once only as
                    // the last child on screen or the adapter's last item, otherwise the run stays
                    // open.
                    lastDecoratedBottomLvl = getChildBottom(view) + topDelta;
                    if (i == childCount - 1 || isLast) {
                        int divBottom = Math.round(view.getTranslationY()) + layoutManager.getDecoratedBottom(view);
                        divBottom += Screen.dp(2);
                        // Skipped when it would end above an earlier draw, which keeps overlapping
                        // runs from repainting.
                        if (divBottom >= lastDividerBottom) {
                            dividerDrawable.setBounds(left, lastDecoratedBottomLvl, right, divBottom - bottomDelta);
                            drawDividerRect(canvas, dividerDrawable.getBounds(), topDelta, bottomDelta);
                            dividerDrawable.draw(canvas);
                            lastDividerBottom = divBottom;
                        }
                    }
                    continue;
                } else if (hasFlag(flags, 4)) {
                    if (lastDecoratedBottomLvl == Integer.MIN_VALUE) {
                        lastDecoratedBottomLvl = getChildBottom(view) + topDelta;
                    }
                    if (hasFlag(flags, 1)) {
                        // An item with both 4 and 1 lifts the run top by dp(5).
                        lastDecoratedBottomLvl -= Screen.dp(5);
                    }
                } else if (hasFlag(flags, 1)) {
                    if (lastDecoratedBottomLvl == Integer.MIN_VALUE) {
                        // A flag-1 item with no open run starts one dp(5) above its top; it draws
                        // only as the first or last child on screen or the adapter's last item.
                        lastDecoratedBottomLvl = getChildBottom(view) - Screen.dp(5) + topDelta;
                    }
                    if (i == childCount - 1 || isLast || i == 0) {
                        int divBottom = Math.round(view.getTranslationY()) + layoutManager.getDecoratedBottom(view);
                        divBottom += Screen.dp(2);
                        if (divBottom >= lastDividerBottom) {
                            dividerDrawable.setBounds(left, lastDecoratedBottomLvl, right, divBottom - bottomDelta);
                            drawDividerRect(canvas, dividerDrawable.getBounds(), topDelta, bottomDelta);
                            dividerDrawable.draw(canvas);
                            lastDividerBottom = divBottom;
                        }
                    }
                    continue;
                } else if (showBackground && flags == 0) {
                    int edgeToEdgeTop = getChildBottom(view);
                    int edgeToEdgeBottom = layoutManager.getDecoratedBottom(view) + Math.round(view.getTranslationY());
                    canvas.drawRect(0, edgeToEdgeTop, canvas.getWidth(), edgeToEdgeBottom, dividerPaint);
                    continue;
                } else {
                    // Nonzero flags lacking 1, 2 and 4, such as 8 alone, draw nothing and leave
                    // the run open.
                    continue;
                }
                // Reached only by flag-4 items without 2, which close the run. Example: run top
                // 100, bottom 400 and bottomDelta 8 give bounds 100 to 392; nothing is drawn if
                // 400 lies above lastDividerBottom.
                int nextDecoratedBottomLvl = layoutManager.getDecoratedBottom(view);
                nextDecoratedBottomLvl += Math.round(view.getTranslationY());
                if (nextDecoratedBottomLvl < lastDividerBottom) {
                    continue;
                }
                dividerDrawable.setBounds(left, lastDecoratedBottomLvl, right, nextDecoratedBottomLvl - bottomDelta);
                if (dividerDrawable.getBounds().bottom > dividerDrawable.getBounds().top) {
                    drawDividerRect(canvas, dividerDrawable.getBounds(), topDelta, bottomDelta);
                    dividerDrawable.draw(canvas);
                }
                lastDividerBottom = nextDecoratedBottomLvl;
            } else {
                // Flag 6 draws this item's own span regardless of any open run, and the run state
                // is then cleared below.
                int divTop = getChildBottom(view) + topDelta;
                lastDividerBottom = layoutManager.getDecoratedBottom(view) + Math.round(view.getTranslationY());
                dividerDrawable.setBounds(left, divTop, right, lastDividerBottom - bottomDelta);
                drawDividerRect(canvas, dividerDrawable.getBounds(), topDelta, bottomDelta);
                dividerDrawable.draw(canvas);
            }

            topDelta = Integer.MIN_VALUE;
            lastDecoratedBottomLvl = Integer.MIN_VALUE;
            bottomDelta = Integer.MIN_VALUE;
        }

        int decoratedTop;
        // When nothing was drawn, lastDividerBottom is still 0, so the whole height takes the page
        // color.
        if (showBackground && lastDividerBottom < parent.getHeight()) {
            decoratedTop = lastDividerBottom;
            canvas.drawRect(0, decoratedTop, canvas.getWidth(), parent.getHeight(), dividerPaint);
        }
        childViews.clear();
    }

    /**
     * Paints the page color around the drawable's bounds: side strips beyond the padding, dp(2)
     * squares at the inner corners, and full-width bands over the top and bottom padding, where
     * that padding includes the run's spacing.
     */
    public final void drawDividerRect(Canvas canvas, Rect bounds, int paddingTop, int paddingBottom) {
        if (!showBackground) return;
        if (bounds.bottom < bounds.top) {
            Log.e("bad bounds", paddingRect.toString());
        }
        dividerDrawable.getPadding(paddingRect);
        paddingRect.top += paddingTop;
        paddingRect.bottom += paddingBottom;
        // рисуем фон по бокам карточки и в её углах
        if (paddingRect.left > 0) {
            canvas.drawRect(0, bounds.top + paddingRect.top, bounds.left + paddingRect.left, bounds.bottom - paddingRect.bottom, dividerPaint);
            // The -Math.min(0, paddingTop) term cancels negative spacing: with padding 6 and
            // paddingTop -4, the square starts at bounds.top + 6, not + 2.
            canvas.drawRect(bounds.left + paddingRect.left, bounds.top + paddingRect.top - Math.min(0, paddingTop),
                    bounds.left + paddingRect.left + Screen.dp(2), bounds.top + paddingRect.top - Math.min(0, paddingTop) + Screen.dp(2), dividerPaint);
            canvas.drawRect(bounds.left + paddingRect.left, bounds.bottom - paddingRect.bottom - Screen.dp(2),
                    bounds.left + paddingRect.left + Screen.dp(2), bounds.bottom - paddingRect.bottom, dividerPaint);
        }
        if (paddingRect.right > 0) {
            canvas.drawRect(bounds.right - paddingRect.right, bounds.top + paddingRect.top, canvas.getWidth(), bounds.bottom - paddingRect.bottom, dividerPaint);
            canvas.drawRect(bounds.right - paddingRect.right - Screen.dp(2), bounds.top + paddingRect.top - Math.min(0, paddingTop),
                    bounds.right - paddingRect.right, bounds.top + paddingRect.top - Math.min(0, paddingTop) + Screen.dp(2), dividerPaint);
            canvas.drawRect(bounds.right - paddingRect.right - Screen.dp(2), bounds.bottom - paddingRect.bottom - Screen.dp(2),
                    bounds.right - paddingRect.right, bounds.bottom - paddingRect.bottom, dividerPaint);
        }
        // The top band needs bounds.top + paddingRect.top greater than 0, so a band lying wholly
        // above the canvas is skipped; the bottom band likewise stops at the canvas height.
        if (paddingRect.top > 0 && bounds.top > -paddingRect.top) {
            canvas.drawRect(0, bounds.top - paddingTop, canvas.getWidth(), bounds.top + paddingRect.top - Math.min(0, paddingTop), dividerPaint);
        }
        if (paddingRect.bottom > 0 && bounds.bottom < canvas.getHeight()) {
            canvas.drawRect(0, bounds.bottom - paddingRect.bottom, canvas.getWidth(), bounds.bottom + paddingBottom, dividerPaint);
        }
    }

    /**
     * Returns the decorated top moved by the rounded translationY, so shifted items are decorated
     * where they appear; every run top in onDraw comes from here.
     */
    public final int getChildBottom(View view) {
        int decoratedTop;
        decoratedTop = layoutManager.getDecoratedTop(view);
        decoratedTop += Math.round(view.getTranslationY());
        return decoratedTop;
    }

    /**
     * True only when all bits of flag are set: hasFlag(7, 2) and hasFlag(6, 6) are true, while
     * hasFlag(2, 6) is false.
     */
    public final boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

}
