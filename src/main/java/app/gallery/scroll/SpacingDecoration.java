/*
 * Spaces items in a row by giving each a gap on both sides, except the outer side of the first and
 * last items.
 */
package app.gallery.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
        lp.getAbsoluteAdapterPosition();

        outRect.set(0, 0, 0, 0);
        // Example: with spacing 8 and three items, left/right offsets are 0/8, 8/8 and 8/0, so
        // adjacent items sit 16 apart.
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
            outRect.left = 0;
        }
        else {
            outRect.left = spacing;
        }

        if (index != state.getItemCount() - 1) {
            outRect.right = spacing;
        }
        else {
            outRect.right = 0;
        }
    }
}
