/*
 * Adapts a Kotlin one-argument function into a View.OnClickListener and passes the clicked view
 * on.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerWrapper implements View.OnClickListener {
    public final Function1<? super View, Unit> onClickAction;

    public ClickListenerWrapper(Function1<? super View, Unit> callback1) {
        this.onClickAction = callback1;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super View, Unit> callback1 = this.onClickAction;
        // A null function throws here at click time, not at construction.
        Intrinsics.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(view);
    }
}
