/*
 * Invokes dismissAction with the fixed argument 5 each time it runs, so a scheduled task can
 * trigger that callback.
 */
package app.tips;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DismissRunnable implements Runnable {

    public final Function1 dismissAction;

    @Override
    public final void run() {
        Function1 dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        dismissAction.invoke(5);
    }

    public DismissRunnable(Function1 dismissAction) {
        this.dismissAction = dismissAction;
    }

}
