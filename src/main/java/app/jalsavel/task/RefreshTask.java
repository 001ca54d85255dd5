/*
 * Runnable that lets an executor or handler call the owner's refresh.
 */
package app.jalsavel.task;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTask implements Runnable {
    public final ConnectionManager owner;

    public RefreshTask(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectionManager manager = this.owner;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        manager.refresh();
    }
}
