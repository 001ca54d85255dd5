package app.lists.paging;

public final class ClearStateAction implements m.c.a.d.a {
    public final PaginatedLoadTransformer parent;

    public ClearStateAction(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    /**
     * Error and error flag are always reset together.
     */
    @Override
    public final void run() {
        LoadingController controller = this.parent.controller;
        controller.error = null;
        controller.hasError = false;
    }
}
