package sdk.platform.core.ui.recycler.listeners;

import android.view.View;

/**
 * A tap on a list row: the row's view, its item and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}
