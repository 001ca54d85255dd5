package app.lists.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry for a failed first page: clears the stored error, then loads the first page again.
 */
public class ReloadRetryAction implements Function0<Unit> {
    public final LoadingController controller;

    public ReloadRetryAction(LoadingController loadingController) {
        this.controller = loadingController;
    }

    @Override
    public Unit invoke() {
        LoadingController loadingController = this.controller;
        loadingController.hasError = false;
        loadingController.error = null;
        loadingController.reload(false);
        return Unit.INSTANCE;
    }
}
