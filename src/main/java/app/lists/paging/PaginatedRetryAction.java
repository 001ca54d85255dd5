/*
 * Handles the load-next retry click. It first clears the controller's error state so the failure
 * is no longer reported, then asks for the next page with loadNext(false).
 */
package app.lists.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PaginatedRetryAction implements Function0<Unit> {
    public final LoadingController controller;

    public PaginatedRetryAction(LoadingController loadingController) {
        this.controller = loadingController;
    }

    @Override
    public Unit invoke() {
        LoadingController loadingController = this.controller;
        loadingController.hasError = false;
        loadingController.error = null;
        loadingController.loadNext(false);
        return Unit.INSTANCE;
    }
}
