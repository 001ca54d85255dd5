/*
 * Adapts a Kotlin Function0 to a View click listener: each click runs the stored callback and
 * ignores the clicked view, and a null callback fails the non-null check at click time.
 */
package app.auth.migration.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }
}
