package app.tips;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses with the value 5, unlike a click (3) or a touch (0 or 1).
 */
public final class DismissRunnable implements Runnable {

    public final o.j.a.l_2 dismissAction;

    @Override
    public final void run() {
        o.j.a.l_2 dismissAction = this.dismissAction;
        Intrinsics.checkNotNullParameter(dismissAction, "$dismissAction");
        dismissAction.invoke(5);
    }

    public DismissRunnable(o.j.a.l_2 dismissAction) {
        this.dismissAction = dismissAction;
    }

}
