/*
 * Pull-to-refresh callback delegating to one controller's reload.
 */
package app.lists.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Pull to refresh: loads the first page again.
 */
public class RefreshAction implements Function0<Unit> {
    public final LoadingController controller;

    public RefreshAction(LoadingController loadingController) {
        this.controller = loadingController;
    }

    @Override
    public Unit invoke() {
        // The true flag reaches the loader's loadFirstPage; the retry action passes false instead.
        this.controller.reload(true);
        return Unit.INSTANCE;
    }
}
