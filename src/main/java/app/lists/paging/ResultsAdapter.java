package app.lists.paging;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows come from a data set; the paginated view reaches the data set
 * through it.
 */
public abstract class ResultsAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public ListDataSet2 dataSet;
}
