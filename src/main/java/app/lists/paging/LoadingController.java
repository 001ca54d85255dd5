package app.lists.paging;

import android.os.Handler;
import android.os.Looper;

import app.sdk.lists.PagingState;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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

        /** Shows the pull-to-refresh indicator while a reload waits or runs. */
        void showRefreshing();

        void setOnRefreshListener(Function0<Unit> listener);

        void setOnReloadRetryClickListener(Function0<Unit> listener);

        void setOnLoadNextRetryClickListener(Function0<Unit> listener);

        /** Called when the list's data changes, so the displayed state is recomputed. */
        void setDataObserver(Function0<Unit> observer);
    }

    /**
     * What bindPaginatedDelegate builds a controller from: the page loader, the item count source
     * (the view's own when null), the page size and the delay before the first reload.
     */
    public static class PaginatedConfig {
        public final Loader<?> dataProvider;
        public DataInfoProvider dataInfoProvider;
        public int pageSize = 20;
        public long delayStartRefreshMs;

        public PaginatedConfig(Loader<?> dataProvider) {
            this.dataProvider = dataProvider;
        }
    }

    /**
     * Hands the list's scroll events to this controller (see PagingScrollListener).
     */
    public final class PagingListener implements PaginatedDelegateMarker {
        @Override
        public LoadingController getController() {
            return LoadingController.this;
        }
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

    /** Load the first page as soon as the controller is bound to its view. */
    public boolean loadOnBind;
    /** The next page loads once fewer than this many items follow the last visible one. */
    public int threshold = 5;
    public int pageSize = 20;
    /** The loader that pages by offset; the page consumers advance pagingState through it. */
    public Loader<?> pagedDataProvider;
    /** Where the next page starts; a null next start means every page is loaded. */
    public final PagingState pagingState;
    public final PagingListener pagingListener = new PagingListener();

    public LoadingController(Loader<?> loader, DataInfoProvider dataInfoProvider, boolean clearListOnError) {
        this.loader = loader;
        this.dataInfoProvider = dataInfoProvider;
        this.clearListOnError = clearListOnError;
        this.pagedDataProvider = loader;
        this.pagingState = new PagingState(this.dataInfo, this.pageSize);
    }

    /**
     * The form bindPaginatedDelegate calls. The second, fourth and last three arguments are passed
     * as null by every caller and not read here.
     */
    public LoadingController(Loader<?> loader, Object unused1, DataInfoProvider dataInfoProvider, Object unused2,
                             boolean loadOnBind, int threshold, boolean clearListOnError, int pageSize,
                             String startOffset, Object unused3, Object unused4, Object unused5) {
        this.loader = loader;
        this.dataInfoProvider = dataInfoProvider;
        this.clearListOnError = clearListOnError;
        this.loadOnBind = loadOnBind;
        this.threshold = threshold;
        this.pageSize = pageSize;
        this.pagedDataProvider = loader;
        this.dataInfo.offset = startOffset;
        this.pagingState = new PagingState(this.dataInfo, pageSize);
    }

    /** True while the first or a next page loads. */
    public boolean isLoading() {
        return this.isRefreshing || this.isPaging;
    }

    /** False once a page consumer found the last page (no next start). */
    public boolean getHasMore() {
        return this.pagingState.getNextFrom() != null;
    }

    /** Loads the next page; called when the list is scrolled near its end. */
    public void loadMore(boolean currentCount) {
        loadNext(currentCount);
    }

    /** Shows the refresh indicator before a delayed first load. */
    public void showRefreshing() {
        this.isRefreshing = true;
        if (this.view != null) {
            this.view.showRefreshing();
        }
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

    /**
     * The config that createLoadingController binds: the page loader, the page size and the delay
     * before the first load on bind (reloadOnBindDelay).
     */
    public static class Builder extends PaginatedConfig {
        public long reloadOnBindDelay;

        public Builder(Loader<?> dataProvider) {
            super(dataProvider);
        }
    }

    /** The page being asked for: its size is the controller's page size (count). */
    public final class PageHolder {
        public int getCount() {
            return pageSize;
        }
    }

    /** The page being asked for (currentHolder). */
    public final PageHolder currentHolder = new PageHolder();

    // Members the friends picker's presenter and page consumer name by short names only.

    /** The paging info under its short name (c): the same object as dataInfo. */
    public final PaginatedDataInfo c = dataInfo;
    /** Whether the last page came back full, so that a next one may follow (q). */
    public boolean q = true;
}
