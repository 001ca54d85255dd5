/*
 * Wraps a Kotlin no-argument function as an Rx Action that calls it once per run(). A null
 * function passes the constructor and fails only on run().
 */
package app.auth.oauth;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class InvokeRunnableC implements Action {
    public final Function0 action;

    @Override
    public final void run() {
        Function0 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    public InvokeRunnableC(Function0 action) {
        this.action = action;
    }
}
