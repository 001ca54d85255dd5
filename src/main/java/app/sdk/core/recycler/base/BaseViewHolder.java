package app.sdk.core.recycler.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder whose item view is inflated from a layout into the parent (not attached). Subclasses
 * show an item in {@link #bind}; binding does nothing unless they override it.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bind(T item) {
    }
}
