/*
 * Handles one loaded page of search results. It may first scroll the fragment's list back to the
 * top, then passes the response to the results adapter's data set through c. Last, it moves the
 * loading controller's paging state forward based on the response total. The scroll flag is fixed
 * for each instance. The paging state is read and written while holding its own lock.
 */
package app.restore.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.lists.ListDataSet;
import com.vk.lists.RecyclerPaginatedView;
import com.vk.search.restore.VkRestoreSearchFragment;

import app.lists.paging.LoadingController;
import app.sdk.lists.PagingState;
import app.lists.paging.ResultsAdapter;
import app.sdk.superapp.api.dto.paging.PaginatedResponse;

import io.reactivex.rxjava3.functions.Consumer;

public final class PageLoadConsumer implements Consumer {
    public final LoadingController helper;
    public final boolean scrollToTop;
    public final VkRestoreSearchFragment fragment;

    public PageLoadConsumer(boolean scrollToTop, VkRestoreSearchFragment fragment, LoadingController helper) {
        this.scrollToTop = scrollToTop;
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public final void accept(Object obj) {
        PaginatedResponse response = (PaginatedResponse) obj;
        // W and its RecyclerView are each null-checked, so a missing view skips only the scroll
        // and the rest of the page handling still runs.
        if (this.scrollToTop) {
            RecyclerPaginatedView paginatedView = this.fragment.W;
            if (paginatedView != null) {
                RecyclerView recyclerView = paginatedView.getRecyclerView();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
        ResultsAdapter adapter = this.fragment.h0;
        ((ListDataSet) adapter.dataSet).c(response);
        int total = response.total;
        // The data set has already received the response before this check, so a null
        // pagedDataProvider throws only after c has been called.
        if (this.helper.pagedDataProvider == null) {
            throw new IllegalStateException("You shouldn't call incrementPage with pagedDataProviderWithStartFrom");
        }
        // Move the paging state to the next page, or stop once every result has been loaded.
        PagingState state = this.helper.pagingState;
        synchronized (state) {
            // Example: offset 20, page size 20 and total 35 give 40 >= 35, so nextFrom becomes
            // null; with offset 0 the sum is 20 < 35 and nextFrom becomes "20".
            if (state.getOffset() + state.pageSize >= total) {
                state.setNextFrom(null);
            } else {
                int nextOffset = state.getOffset() + state.pageSize;
                synchronized (state) {
                    state.setNextFrom(String.valueOf(nextOffset));
                }
            }
        }
    }
}
