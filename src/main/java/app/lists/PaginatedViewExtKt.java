/*
 * Builds a LoadingController from a paging config and binds it to a RecyclerPaginatedView. Scroll
 * events feed the controller's paging listener, and the view's refresh, retry and data-change
 * hooks call back into the controller. Binding ends by starting the first load, either now or
 * after a delay, or by only syncing the view state.
 */
package app.lists;

import com.vk.lists.RecyclerPaginatedView;

import app.lists.paging.DataChangedAction;
import app.lists.paging.DelayedRefreshRunnable;
import app.lists.paging.LoadingController;
import app.lists.paging.PaginatedRetryAction;
import app.lists.paging.PagingScrollListener;
import app.lists.paging.RefreshAction;
import app.lists.paging.ReloadRetryAction;

import kotlin.jvm.internal.Intrinsics;

public final class PaginatedViewExtKt {
    public static final LoadingController bindPaginatedDelegate(LoadingController.PaginatedConfig paginatedConfig, RecyclerPaginatedView recyclerPaginatedView) {
        Intrinsics.checkNotNullParameter(paginatedConfig, "<this>");
        Intrinsics.checkNotNullParameter(recyclerPaginatedView, "abstractPaginatedView");
        // A config without its own data-info provider takes the view's provider, and the config
        // object itself is changed.
        if (paginatedConfig.dataInfoProvider == null) {
            paginatedConfig.dataInfoProvider = recyclerPaginatedView.getDataInfoProvider();
        }
        LoadingController loadingController = new LoadingController(paginatedConfig.dataProvider, null, paginatedConfig.dataInfoProvider, null, true, 5, true, paginatedConfig.pageSize, "0", null, null, null);
        long delayStartRefreshMm = paginatedConfig.delayStartRefreshMs;
        // The view is assigned before the hooks below because they are set through
        // loadingController.view.
        loadingController.view = recyclerPaginatedView;
        LoadingController.PagingListener pagingListener = loadingController.pagingListener;
        recyclerPaginatedView.recyclerView.addOnScrollListener(new PagingScrollListener(pagingListener));
        loadingController.view.setOnRefreshListener(new RefreshAction(loadingController));
        loadingController.view.setOnReloadRetryClickListener(new ReloadRetryAction(loadingController));
        loadingController.view.setOnLoadNextRetryClickListener(new PaginatedRetryAction(loadingController));
        loadingController.view.setDataObserver(new DataChangedAction(loadingController));
        if (loadingController.loadOnBind) {
            // Example: a delay of 300 shows the refresh spinner at once and posts the reload 300
            // ms later on the controller's handler. A delay of 0 reloads immediately.
            if (delayStartRefreshMm == 0) {
                loadingController.reload(false);
            } else {
                loadingController.showRefreshing();
                // withCallback is true but no callback is given, so the runnable only reloads.
                loadingController.handler.postDelayed(new DelayedRefreshRunnable(loadingController, true, null), delayStartRefreshMm);
            }
        } else {
            loadingController.updateState();
        }
        Intrinsics.checkNotNullExpressionValue(loadingController, "buildAndBindDelegate(abstractPaginatedView)");
        return loadingController;
    }
}
