package app.auth.oauth;

import m.c.a.d.a;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the wrapped action once per run() call; nothing is caught here.
 */
public final class InvokeRunnableC implements a {
    public final o.j.a.a action;

    @Override
    public final void run() {
        o.j.a.a action = this.action;
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    public InvokeRunnableC(o.j.a.a action) {
        this.action = action;
    }
}
