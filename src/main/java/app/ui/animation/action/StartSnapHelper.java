package app.ui.animation.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Produces snap distances only along the horizontal axis.
 */
public final class StartSnapHelper extends LinearSnapHelper {
    public OrientationHelper horizontalHelper;

    // Snaps the target view to the start edge of a horizontal list
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        int[] out = new int[2];
        // When canScrollHorizontally() is false, both distances stay 0 and no snapping happens.
        if (layoutManager.canScrollHorizontally()) {
            // The helper is created on the first call and reused afterwards, even if a different
            // layout manager is passed later.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper xVar = this.horizontalHelper;
            Intrinsics.checkNotNull(xVar);
            out[0] = xVar.getDecoratedStart(targetView) - xVar.getStartAfterPadding();
        }
        // out[1] is never written, so the vertical distance is always 0.
        return out;
    }
}
