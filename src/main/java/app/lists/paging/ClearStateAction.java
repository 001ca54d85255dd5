/*
 * Runs when a paginated load completes normally and clears the controller's stored error and error
 * flag, so a later state update shows no failure.
 */
package app.lists.paging;

import io.reactivex.rxjava3.functions.Action;

public final class ClearStateAction implements Action {
    public final PaginatedLoadTransformer parent;

    public ClearStateAction(PaginatedLoadTransformer paginatedLoadTransformer) {
        this.parent = paginatedLoadTransformer;
    }

    @Override
    public final void run() {
        LoadingController controller = this.parent.controller;
        controller.error = null;
        controller.hasError = false;
    }
}
