/*
 * Gives every RecyclerView item the same spacing on all four sides. The single constructor value
 * fills the start, end, top and bottom fields, and getItemOffsets maps start and end onto left and
 * right by layout direction.
 */
package ui.cards.decor;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int startSpacing;
    public final int endSpacing;
    public final int topSpacing;
    public final int bottomSpacing;

    public SpacingItemDecoration(int spacing) {
        this.startSpacing = spacing;
        this.topSpacing = spacing;
        this.endSpacing = spacing;
        this.bottomSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each parameter is checked by the Kotlin runtime, which throws on null before any offset
        // is set.
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);
        final Configuration configuration = view.getContext().getResources().getConfiguration();

        // for right-to-left layout support
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : -1;
        int lastItemPosition = itemCount - 1;

        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;
        // In a right-to-left layout, end spacing goes on the left and start spacing on the right;
        // since all four come from one value, the offsets match either way.
        outRect.left = isRtl ? endSpacing : startSpacing;
        outRect.right = isRtl ? startSpacing : endSpacing;
    }
}
