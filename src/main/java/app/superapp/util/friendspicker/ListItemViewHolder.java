/*
 * Base RecyclerView holder typed by the ListItem subtype it shows; each subclass fills its view in
 * bind.
 */
package app.superapp.util.friendspicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
    public ListItemViewHolder(View view) {
        super(view);
    }

    public static final View inflate(ViewGroup viewGroup, int layoutRes) {
        // The parent supplies the layout params, and false leaves attaching the view to
        // RecyclerView.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        return inflate;
    }

    public abstract void bind(T item);
}
