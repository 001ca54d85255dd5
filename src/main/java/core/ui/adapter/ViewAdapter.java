package core.ui.adapter;

import android.view.View;

/**
 * Binds items to the rows of a list: createReferrer keeps a row's views, bindItem fills a row, and
 * bindItemChecked fills a row of a list whose rows can be checked.
 */
public abstract class ViewAdapter {
    public abstract void bindItem(ViewReferrer referrer, Object item, int position);

    public abstract void bindItemChecked(ViewReferrer referrer, Object item, int position, boolean selected);

    public abstract ViewReferrer createReferrer(View root);
}
