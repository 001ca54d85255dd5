/*
 * Scroll listener that publishes a new SearchMarker on the shared ANY subject each time the list
 * enters the dragging state; it ignores every other state.
 */
package app.restore.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.rx.view.PublishSubjectHolder;
import app.search.SearchMarker;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1: the user started dragging the list.
        if (newState == 1) {
            PublishSubjectHolder.ANY.subject.onNext(new SearchMarker());
        }
    }
}
