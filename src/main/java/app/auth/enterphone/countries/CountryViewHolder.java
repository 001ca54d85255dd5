/*
 * Base view holder for country-list rows, typed by the row kind it binds; subclasses supply bind,
 * and inflate builds a row view from a layout resource.
 */
package app.auth.enterphone.countries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CountryViewHolder<T extends CountryListItem> extends RecyclerView.ViewHolder {
    public CountryViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
    }

    public static final View inflate(ViewGroup viewGroup, int layoutRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the parent's layout params apply while RecyclerView stays in
        // charge of adding the view.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026layoutRes, parent, false)");
        return view;
    }

    public abstract void bind(T t);
}
