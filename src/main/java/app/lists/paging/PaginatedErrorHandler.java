/*
 * Handles a failed paginated load. Every error is stored on the controller with hasError set, and
 * an error on the first page also resets the list. The first-page flag is
 * PaginatedLoadTransformer's refresh flag.
 */
package app.lists.paging;

import com.vk.lists.RecyclerPaginatedView;
import io.reactivex.rxjava3.functions.Consumer;

public final class PaginatedErrorHandler implements Consumer {
    public final PaginatedLoadTransformer source;
    public final boolean isFirstPage;

    public PaginatedErrorHandler(PaginatedLoadTransformer paginatedLoadTransformer, boolean z) {
        this.source = paginatedLoadTransformer;
        this.isFirstPage = z;
    }

    @Override
    public final void accept(Object obj) {
        PaginatedLoadTransformer source = this.source;
        boolean isFirstPage = this.isFirstPage;
        Throwable th = (Throwable) obj;
        if (isFirstPage) {
            LoadingController controller = source.controller;
            LoadingController.DataInfoProvider provider;
            // Clearing requires clearListOnError and a provider. The provider must be
            // RecyclerPaginatedView's implementation backed by a MutableListDataSet, or the casts
            // throw ClassCastException.
            if (controller.clearListOnError && (provider = controller.dataInfoProvider) != null) {
                ((MutableListDataSet) ((RecyclerPaginatedView.DataInfoProviderImpl) provider).view.adapter.dataSet).clear();
            } else {
                // Restore the saved offset, or start over from the beginning
                PaginatedDataInfo info = controller.dataInfo;
                // Both fields change while the dataInfo monitor is held. For example, savedOffset
                // "40" gives offset "40" and sets savedOffset to null, while no saved offset gives
                // "0".
                synchronized (info) {
                    info.offset = info.savedOffset != null ? info.savedOffset : "0";
                    info.savedOffset = null;
                }
            }
        }
        LoadingController loadingController = source.controller;
        loadingController.error = th;
        loadingController.hasError = true;
    }
}
