package app.lists.paging;

import com.vk.lists.ListDataSet;

/**
 * A list data set whose items can be dropped all at once; its observers hear of the change.
 */
public class MutableListDataSet<T> extends ListDataSet<T> {
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
