/*
 * DialogActions implementation in which every action does nothing, shared through the single
 * INSTANCE because it keeps no state.
 */
package app.browser.dialog;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpDialogActions implements DialogActions {
    public static final NoOpDialogActions INSTANCE = new NoOpDialogActions();

    @Override
    public void show(Context context, String tag, Integer windowId) {
        // show is the only method with checks, so a null context or tag still throws even though
        // nothing is shown.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public void dismiss() {}

    @Override
    public void setCancelable(boolean cancelable) {}

    @Override
    public void setDraggable(boolean draggable) {}

    @Override
    public void setLoading(boolean loading) {}
}
