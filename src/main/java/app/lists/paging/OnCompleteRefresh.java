/*
 * Runs after a paginated load terminates, whether it completed or failed. It clears the refresh
 * and paging flags and leaves exactly one what-0 message queued. It then updates the view state
 * and finally runs the scroll-to-top step.
 */
package app.lists.paging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import io.reactivex.rxjava3.functions.Action;

public final class OnCompleteRefresh implements Action {
    public final PaginatedLoadTransformer parent;

    public OnCompleteRefresh(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    @Override
    public final void run() {
        LoadingController loadingController = this.parent.controller;
        loadingController.isRefreshing = false;
        loadingController.isPaging = false;
        loadingController.handler.removeMessages(0);
        Handler handler = loadingController.handler;
        handler.sendMessage(Message.obtain(handler, 0));
        this.parent.controller.updateState();
        LoadingController loadingController2 = this.parent.controller;
        Handler handler2 = loadingController2.handler;
        // Scroll-to-top is posted to the handler when this runs off the main thread, and run directly otherwise.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler2.post(new ScrollToTopRunnable(loadingController2));
        } else {
            new ScrollToTopRunnable(loadingController2).run();
        }
    }
}
