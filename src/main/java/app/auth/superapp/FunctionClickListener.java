/*
 * Adapts a Kotlin function to View.OnClickListener. On each click the clicked View is passed to
 * the function, and its return value is ignored.
 */
package app.auth.superapp;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    public FunctionClickListener(Function1 callback1) {
        this.clickAction = callback1;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback1 = this.clickAction;
        Intrinsics.checkNotNullParameter(callback1, "$tmp0");
        callback1.invoke(view);
    }
}
