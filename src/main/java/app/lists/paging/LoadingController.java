package app.lists.paging;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;

/**
 * Drives the loading of a paginated list: asks its loader for the first or the next page, runs each
 * load through PaginatedLoadTransformer (which sets the loading and error flags here) and shows the
 * resulting state on the bound view.
 */
public class LoadingController {
    /**
     * Supplies the pages and subscribes to each load.
     */
    public interface Loader<T> {
        Observable<T> loadFirstPage(LoadingController helper, boolean currentCount);

        Observable<T> loadPage(int offset, LoadingController helper);

        void load(Observable<T> observable, boolean refreshing, LoadingController helper);
    }

    /**
     * Tells how many items the list already shows.
     */
    public interface DataInfoProvider {
        int getItemCount();
    }

    /**
     * The view that shows the list's state.
     */
    public interface PaginatedView {
        void showLoading();

        void showError(Throwable error);

        void showEmpty();

        void showList();
    }

    public final Loader<?> loader;
    public final DataInfoProvider dataInfoProvider;
    /** When true a failed first page empties the list; otherwise its start offset is rolled back. */
    public final boolean clearListOnError;
    public final PaginatedDataInfo dataInfo = new PaginatedDataInfo();
    public PaginatedView view;
    public volatile boolean isRefreshing;
    public volatile boolean isPaging;
    public volatile boolean hasError;
    public volatile Throwable error;
    /** Message 0 recomputes the displayed state on the main thread after a load ends. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what != 0) {
            return false;
        }
        updateState();
        return true;
    });

    public LoadingController(Loader<?> loader, DataInfoProvider dataInfoProvider, boolean clearListOnError) {
        this.loader = loader;
        this.dataInfoProvider = dataInfoProvider;
        this.clearListOnError = clearListOnError;
    }

    /**
     * Loads the first page again. The current start offset is kept in savedOffset and the load
     * starts from "0"; PaginatedErrorHandler restores it if the page fails.
     */
    public void reload(boolean currentCount) {
        synchronized (this.dataInfo) {
            this.dataInfo.savedOffset = this.dataInfo.offset;
            this.dataInfo.offset = "0";
        }
        this.isRefreshing = true;
        updateState();
        startFirstPage(this.loader, currentCount);
    }

    /**
     * Loads the page that follows the items the list already shows. The flag has no effect
     * here; it matters only for the first page.
     */
    public void loadNext(boolean currentCount) {
        this.isPaging = true;
        updateState();
        int offset = this.dataInfoProvider != null ? this.dataInfoProvider.getItemCount() : 0;
        startPage(this.loader, offset);
    }

    /**
     * Shows the list when it has items; otherwise the stored error, the loading state or the
     * empty state.
     */
    public void updateState() {
        PaginatedView paginatedView = this.view;
        if (paginatedView == null) {
            return;
        }
        int count = this.dataInfoProvider != null ? this.dataInfoProvider.getItemCount() : 0;
        if (count > 0) {
            paginatedView.showList();
        } else if (this.hasError) {
            paginatedView.showError(this.error);
        } else if (this.isRefreshing || this.isPaging) {
            paginatedView.showLoading();
        } else {
            paginatedView.showEmpty();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void startFirstPage(Loader<T> pageLoader, boolean currentCount) {
        Observable<?> load = pageLoader.loadFirstPage(this, currentCount).compose(new PaginatedLoadTransformer(this, true));
        pageLoader.load((Observable<T>) load, true, this);
    }

    @SuppressWarnings("unchecked")
    private <T> void startPage(Loader<T> pageLoader, int offset) {
        Observable<?> load = pageLoader.loadPage(offset, this).compose(new PaginatedLoadTransformer(this, false));
        pageLoader.load((Observable<T>) load, false, this);
    }
}
