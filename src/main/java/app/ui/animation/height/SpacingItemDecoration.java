/*
 * RecyclerView decoration that adds a fixed top offset only to rows held by a CallbackViewHolder.
 */
package app.ui.animation.height;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.welleza.checkout.holder.CallbackViewHolder;

import com.vk.core.util.Screen;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Computed once, when the decoration is created, by passing 16 to Screen.dp.
     */
    public final int spacingTop = Screen.dp(16);

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final RecyclerView.ViewHolder cv = parent.getChildViewHolder(view);
        // Every other holder returns here with outRect untouched, so only the top edge of callback
        // rows changes.
        if (!(cv instanceof CallbackViewHolder)) {
            return;
        }
        outRect.top = this.spacingTop;
    }

}
