/*
 * Turns a Kotlin one-argument function into an Android click listener. Each click passes the
 * clicked View to the stored function, and the function's result is dropped.
 */
package app.auth.superapp;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    public CallbackClickListener(Function1 callback1) {
        this.clickAction = callback1;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback1 = this.clickAction;
        Intrinsics.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(view);
    }
}
