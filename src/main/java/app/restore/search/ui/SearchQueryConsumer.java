/*
 * Takes each search query string and compares it with the one stored in the fragment's k0. Only
 * when they differ does it record the new query, empty the results adapter, dispose the Disposable
 * in j0 and call reload(false) on the loading controller in i0.
 */
package app.restore.search.ui;

import com.vk.search.restore.VkRestoreSearchFragment;

import app.lists.paging.LoadingController;
import app.lists.paging.ResultsAdapter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

public final class SearchQueryConsumer implements Consumer {
    public final VkRestoreSearchFragment fragment;

    public SearchQueryConsumer(VkRestoreSearchFragment vkRestoreSearchFragment) {
        this.fragment = vkRestoreSearchFragment;
    }

    @Override
    public final void accept(Object obj) {
        String query = (String) obj;
        // A new query resets the results and restarts loading.
        if (!Objects.equals(this.fragment.k0, query)) {
            this.fragment.k0 = query;
            ResultsAdapter adapter = this.fragment.h0;
            adapter.clear();
            Disposable disposable = this.fragment.j0;
            if (disposable != null) {
                disposable.dispose();
            }
            LoadingController helper = this.fragment.i0;
            if (helper != null) {
                helper.reload(false);
            }
        }
    }
}
