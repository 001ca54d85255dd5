package app.auth.enterphone.countries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for country list rows; subclasses fill their view in bind.
 */
public abstract class CountryViewHolder<T extends CountryListItem> extends RecyclerView.ViewHolder {
    public CountryViewHolder(View view) {
        super(view);
        o.j.b.h_2.e(view, "itemView");
    }

    public static final View inflate(ViewGroup viewGroup, int layoutRes) {
        o.j.b.h_2.e(viewGroup, "parent");
        // Not attached to the parent here; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        o.j.b.h_2.d(view, "from(parent.context).inf\u2026layoutRes, parent, false)");
        return view;
    }

    public abstract void bind(T t);
}
