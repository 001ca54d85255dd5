package app.lists.paging;

import java.util.ArrayList;

/**
 * A list data set whose items can be dropped all at once; its observers hear of the change.
 */
public class MutableListDataSet<T> extends ListDataSet2 {
    public final ArrayList<T> items = new ArrayList<>();

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
