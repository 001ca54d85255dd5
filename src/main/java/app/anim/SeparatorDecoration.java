/*
 * Reserves top gaps for RecyclerView items and draws a thin theme-colored line in them, driven by
 * a SpacingProvider that maps each adapter position to a type code and an extra size.
 * getItemOffsets builds a top offset from sectionGap, itemGap and dividerHeight for the type, and
 * adds bottomSpacing under the last item. onDraw walks the laid-out children and paints the
 * divider inset by sidePadding on each side, placed inside the gap that getItemOffsets reserved.
 * The default NO_OFFSETS provider gives no gap and no line, so offsetProvider must be replaced to
 * show anything.
 */
package app.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.theme.ThemeUtils;
import app.util.text.MessageUtils;
import com.my.mygamesapp.R;
import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class SeparatorDecoration extends RecyclerView.ItemDecoration {

    public final Context context;
    public int separatorAlphaAttr;
    public int dividerHeight;
    public int itemGap;
    public int sectionGap;
    public int bottomSpacing;
    public int sidePadding;
    /**
     * Read for every position in both getItemOffsets and onDraw, so the two stay consistent only
     * if the provider answers the same for a position in both passes.
     */
    public SpacingProvider offsetProvider;
    /**
     * Colored with the theme color resolved from vk_separator_alpha, and reused for every line
     * drawn.
     */
    public ColorDrawable divider;

    public SeparatorDecoration(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.separatorAlphaAttr = R.attr.vk_separator_alpha;
        this.divider = new ColorDrawable(ThemeUtils.getThemeColor(context, this.separatorAlphaAttr));
        Screen.dp(4);
        // Added only below the last adapter item.
        this.bottomSpacing = Screen.dp(32);
        // When Screen.dp(0.5f) gives 0, the rounded-up Screen.dpToPx(0.5f) is used instead, so any
        // positive result yields at least 1.
        this.dividerHeight = Screen.dp(0.5f) == 0 ? (int) Math.ceil((double) Screen.dpToPx(0.5f)) : Screen.dp(0.5f);
        this.sectionGap = Screen.dp(7.5f);
        this.itemGap = Screen.dp(8.0f);
        this.sidePadding = context.getResources().getDimensionPixelSize(R.dimen.vk_post_side_padding);
        this.offsetProvider = NO_OFFSETS;
    }

    /**
     * Returns type 0 and size 0 for every position: no offset, no line.
     */
    public static final SpacingProvider NO_OFFSETS = new SpacingProvider() {
        @Override
        public int getSpacingType(int position) {
            return 0;
        }

        @Override
        public int getSpacingSize(int position) {
            return 0;
        }
    };

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Cleared so each case below builds the offset from zero.
        outRect.set(0, 0, 0, 0);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spacingType = this.offsetProvider.getSpacingType(childAdapterPosition);
        int spacingSize = this.offsetProvider.getSpacingSize(childAdapterPosition);

        int top;
        int i;
        int sumInts;

        // With example values dividerHeight 1, sectionGap 8, itemGap 8 and size 2, type 2 gives
        // 1+2 = 3, type 3 gives 8+1+8+2*2 = 21 (size counted twice), and type 5 gives 8+2 = 10.
        // Types 1 and 4 pass their parts to MessageUtils.sumInts, while 0 and unknown codes leave
        // 0. Type 5 reserves a gap but draws no line.
        switch (spacingType) {
            case 0:
                break;
            case 1:
                top = outRect.top;
                outRect.top = MessageUtils.sumInts(this.sectionGap, this.dividerHeight, spacingSize, top);
                break;
            case 2:
                top = outRect.top;
                i = this.dividerHeight;
                i = i + spacingSize + top;
                outRect.top = i;
                break;
            case 3:
                top = outRect.top;

                i = this.sectionGap;
                i = i + this.dividerHeight;

                sumInts = this.itemGap;
                sumInts += spacingSize * 2;

                sumInts += i + top;
                outRect.top = sumInts;
                break;
            case 4:
                top = outRect.top;
                outRect.top = MessageUtils.sumInts(this.dividerHeight, this.itemGap, spacingSize, top);
                break;
            case 5:
                top = outRect.top;
                i = this.sectionGap;
                i += spacingSize + top;
                outRect.top = i;

                break;
            default:
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        // Only the last adapter position gets bottomSpacing. With no adapter the left side is -1,
        // which equals RecyclerView.NO_POSITION, so a view without an adapter position then also
        // gets it.
        if ((adapter != null ? adapter.getItemCount() : 0) - 1 != childAdapterPosition) {
            return;
        }

        top = outRect.bottom + this.bottomSpacing;

        outRect.bottom = top;

    }

    /**
     * Draws beneath the items, one line per child whose type calls for one; types 0 and 5 and
     * unknown codes draw nothing.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int childCount = layoutManager.getChildCount();
        int index = 0;
        if (childCount <= 0) {
            return;
        }
        while (true) {
            int next = index + 1;
            View childAt = layoutManager.getChildAt(index);
            // A null child slot is skipped, but the loop still goes on to the remaining children.
            if (childAt != null) {
                int position = layoutManager.getPosition(childAt);
                int left = childAt.getLeft() + this.sidePadding;
                int right = childAt.getRight() - this.sidePadding;
                // translationY is added so the line moves with the item during item animations.
                int translationY = ((int) childAt.getTranslationY()) + childAt.getTop();
                int spacingType = this.offsetProvider.getSpacingType(position);
                int spacingSize = this.offsetProvider.getSpacingSize(position);

                if (spacingType != 1 && spacingType != 2) {
                    if (spacingType != 3 && spacingType != 4) {
                        if (spacingType == 6) {
                            this.divider.setBounds(left, translationY + this.dividerHeight, right, translationY);
                            this.divider.draw(c);
                        }
                    } else {
                        // The line sits itemGap plus size above the item. E.g. top 100, itemGap 8,
                        // size 2 and dividerHeight 1 give a line from 89 to 90. For type 3 the
                        // 21-pixel gap from 79 leaves sectionGap plus size above the line.
                        int lineBottom = translationY - this.itemGap - spacingSize;
                        this.divider.setBounds(left, lineBottom - this.dividerHeight, right, lineBottom);
                        this.divider.draw(c);
                    }

                } else {
                    // Types 1 and 2 put the line directly on the child's top edge, inside the
                    // dividerHeight share of the offset.
                    this.divider.setBounds(left, translationY - this.dividerHeight, right, translationY);
                    this.divider.draw(c);
                }
            }
            if (next >= childCount) {
                return;
            }
            index = next;
        }
    }
}
