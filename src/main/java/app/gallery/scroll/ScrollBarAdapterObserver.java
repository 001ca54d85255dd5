/*
 * Keeps a scroll bar in step with adapter changes. Every change callback, whatever its range or
 * payload, resets the bar's item count to the adapter's current count and asks the
 * ScrollBarController to recompute the scroll position. The controller's adapter field must be set
 * before this observer is registered, or the first notification throws a NullPointerException.
 */
package app.gallery.scroll;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelraro.mrgservice.showcase.internal.ui.view.MRGSScrollBarView;

public class ScrollBarAdapterObserver extends RecyclerView.AdapterDataObserver {

    public final ScrollBarController owner;
    public final MRGSScrollBarView scrollBar;

    public ScrollBarAdapterObserver(ScrollBarController owner, MRGSScrollBarView scrollBar) {
        this.owner = owner;
        this.scrollBar = scrollBar;
    }

    private void onAdapterDataChanged() {
        scrollBar.setItemCount(owner.adapter.getItemCount());
        owner.updateScrollPosition();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onAdapterDataChanged();
    }

    @Override
    public void onChanged() {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onAdapterDataChanged();
    }
}
