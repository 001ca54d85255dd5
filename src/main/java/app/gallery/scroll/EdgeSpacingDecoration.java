package app.gallery.scroll;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads only the two ends of the list, by spacing.
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
        lp.getAbsoluteAdapterPosition();

        // Only the outer edges of the first and last items get spacing
        outRect.set(0, 0, 0, 0);
        // With one item, index 0 is both first and last, so both of its edges get spacing.
        int index = parent.getChildAdapterPosition(view);
        if (index == 0) {
            outRect.left = spacing;
        }
        if (index == state.getItemCount() - 1) {
            outRect.right = spacing;
        }
    }
}
