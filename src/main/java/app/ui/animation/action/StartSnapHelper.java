package app.ui.animation.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h.v.b.s_2;
import h.v.b.v_2;
import h.v.b.x;
import kotlin.jvm.internal.Intrinsics;

/**
 * Produces snap distances only along the horizontal axis.
 */
public final class StartSnapHelper extends s_2 {
    public x horizontalHelper;

    // Snaps the target view to the start edge of a horizontal list
    @Override // h.v.b.s_2
    public int[] c(RecyclerView.l_2 layoutManager, View targetView) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(targetView, "targetView");
        int[] out = new int[2];
        // When e() is false, both distances stay 0 and no snapping happens.
        if (layoutManager.e()) {
            // The helper is created on the first call and reused afterwards, even if a different
            // layout manager is passed later.
            if (this.horizontalHelper == null) {
                this.horizontalHelper = new v_2(layoutManager);
            }
            x xVar = this.horizontalHelper;
            Intrinsics.checkNotNull(xVar);
            out[0] = xVar.e(targetView) - xVar.k();
        }
        // out[1] is never written, so the vertical distance is always 0.
        return out;
    }
}
