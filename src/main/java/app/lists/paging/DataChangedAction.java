/*
 * Installed as the paginated view's data observer. Each data change re-syncs the view through the
 * controller's updateState.
 */
package app.lists.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DataChangedAction implements Function0<Unit> {
    public final LoadingController controller;

    public DataChangedAction(LoadingController loadingController) {
        this.controller = loadingController;
    }

    @Override
    public Unit invoke() {
        this.controller.updateState();
        return Unit.INSTANCE;
    }
}
