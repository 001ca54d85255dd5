/*
 * Forwards change notifications from a data set to a RecyclerView adapter and keeps positions
 * unchanged (offset 0). Range changes, inserts and removals map one to one, and the listener is
 * only null-checked before each of those.
 */
package app.lists.paging;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView.Adapter<?> adapter;
    public final ListDataSet2.Observer listener;

    public AdapterDataObserver(RecyclerView.Adapter<?> adapter2, ListDataSet2.Observer observer) {
        this.adapter = adapter2;
        this.listener = observer;
    }

    @Override
    public void onChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        RecyclerView.Adapter<?> adapter2 = this.adapter;
        // Throws NullPointerException here if the observer was null.
        Objects.requireNonNull(this.listener);
        adapter2.notifyItemRangeChanged(0 + i, i2);
    }

    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        RecyclerView.Adapter<?> adapter2 = this.adapter;
        Objects.requireNonNull(this.listener);
        adapter2.notifyItemRangeChanged(0 + i, i2, obj);
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        RecyclerView.Adapter<?> adapter2 = this.adapter;
        Objects.requireNonNull(this.listener);
        adapter2.notifyItemRangeInserted(0 + i, i2);
    }

    /**
     * RecyclerView offers only a single-item move notification. A one-item move is forwarded as
     * is, and any larger move falls back to a full refresh; for example, moving 3 items redraws
     * everything.
     */
    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        if (i3 == 1) {
            this.adapter.notifyItemMoved(i, i2);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        RecyclerView.Adapter<?> adapter2 = this.adapter;
        Objects.requireNonNull(this.listener);
        adapter2.notifyItemRangeRemoved(0 + i, i2);
    }
}
