/*
 * Posted by bindPaginatedDelegate to start the first load late. When run, it optionally invokes a
 * callback and then reloads the controller.
 */
package app.lists.paging;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedRefreshRunnable implements Runnable {
    public final LoadingController controller;
    public final boolean withCallback;
    public final Function0<Unit> callback;

    public DelayedRefreshRunnable(LoadingController loadingController, boolean z, Function0<Unit> callback) {
        this.controller = loadingController;
        this.withCallback = z;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LoadingController loadingController = this.controller;
        boolean withCallback = this.withCallback;
        Function0<Unit> callback = this.callback;
        // A null controller throws here, before the callback can run.
        Objects.requireNonNull(loadingController);
        // The callback runs only when the flag is set and a callback exists.
        if (withCallback && callback != null) {
            callback.invoke();
        }
        loadingController.reload(false);
    }
}
