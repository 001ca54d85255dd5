package app.lists.paging;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows come from a data set; the paginated view reaches the data set
 * through it.
 */
public abstract class ResultsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ListDataSet2 dataSet;

    /** The rows come from the adapter's own list data set unless another one is set. */
    public ResultsAdapter() {
        dataSet = new com.vk.lists.ListDataSet<T>();
    }

    @Override
    public int getItemCount() {
        return dataSet instanceof com.vk.lists.ListDataSet ? ((com.vk.lists.ListDataSet<?>) dataSet).items.size() : 0;
    }

    /** Removes every row. */
    public void clear() {
        if (dataSet instanceof com.vk.lists.ListDataSet) {
            ((com.vk.lists.ListDataSet<?>) dataSet).clear();
        }
    }
}
