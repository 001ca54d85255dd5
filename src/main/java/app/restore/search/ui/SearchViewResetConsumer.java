/*
 * Consumer that ignores the emitted item and calls w() on the search view it was built with, once
 * for each emission.
 */
package app.restore.search.ui;

import com.vk.internal.core.ui.search.BaseVkSearchView;

import io.reactivex.rxjava3.functions.Consumer;

public final class SearchViewResetConsumer implements Consumer {
    public final BaseVkSearchView searchView;

    public SearchViewResetConsumer(BaseVkSearchView baseVkSearchView) {
        this.searchView = baseVkSearchView;
    }

    @Override
    public final void accept(Object obj) {
        this.searchView.w();
    }
}
