/*
 * Handles clicks on a TipTextWindow's bubble. A bubble click listener set on the window takes the
 * click; only when none is set is dismissAction invoked with 3.
 */
package app.tips;

import android.view.View;

import com.vk.core.tips.TipTextWindow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class TipClickListener implements View.OnClickListener {

    public final TipTextWindow window;
    public final Function1 dismissAction;

    @Override
    public final void onClick(View view) {
        TipTextWindow tipTextWindow = this.window;
        Function1 dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(tipTextWindow, "this$0");
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        // The window's listener is read at click time, so one set after this listener was built
        // still takes precedence.
        View.OnClickListener onClickListener = tipTextWindow.getBubbleClickListener();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        } else {
            dismissAction.invoke(3);
        }

    }

    public TipClickListener(TipTextWindow window, Function1 dismissAction) {
        this.window = window;
        this.dismissAction = dismissAction;
    }

}
