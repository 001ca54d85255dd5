/*
 * Runs when a paginated load is disposed. It clears the refresh and paging flags, re-queues the
 * what-0 message and updates state.
 */
package app.lists.paging;

import android.os.Message;
import io.reactivex.rxjava3.functions.Action;

public final class DataSourceFinally implements Action {
    public final PaginatedLoadTransformer parent;

    public DataSourceFinally(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    @Override
    public final void run() {
        PaginatedLoadTransformer paginatedLoadTransformer = this.parent;
        LoadingController controller = paginatedLoadTransformer.controller;
        controller.isRefreshing = false;
        controller.isPaging = false;
        // Queued what-0 messages are dropped before one is sent, so however often this runs, a
        // single such message is left pending.
        controller.handler.removeMessages(0);
        controller.handler.sendMessage(Message.obtain(controller.handler, 0));
        paginatedLoadTransformer.controller.updateState();
    }
}
