/*
 * Runs when a paginated load is subscribed. It clears the error and paging flags and updates
 * state, so the view leaves any earlier error display as the new request starts.
 */
package app.lists.paging;

import io.reactivex.rxjava3.functions.Consumer;

public final class RequestStartConsumer implements Consumer {
    public final PaginatedLoadTransformer parent;

    public RequestStartConsumer(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    @Override
    public final void accept(Object obj) {
        LoadingController controller = this.parent.controller;
        controller.hasError = false;
        controller.error = null;
        controller.isPaging = false;
        controller.updateState();
    }
}
