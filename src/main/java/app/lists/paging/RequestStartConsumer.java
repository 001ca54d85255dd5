package app.lists.paging;

public final class RequestStartConsumer implements m.c.a.d.f {
    public final PaginatedLoadTransformer parent;

    public RequestStartConsumer(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    /**
     * On start, clears any previous error and the paging flag, then recomputes the displayed
     * state.
     */
    @Override
    public final void accept(Object obj) {
        LoadingController controller = this.parent.controller;
        controller.hasError = false;
        controller.error = null;
        controller.isPaging = false;
        controller.updateState();
    }
}
