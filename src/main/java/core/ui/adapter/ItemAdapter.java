package core.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list's adapter whose rows are inflated from one layout (or made by a view factory) and filled
 * by a ViewAdapter; a tapped row goes to the click listener with its item.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.Holder> {
    /** Told of a tapped row and its item. */
    public interface ClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public final LayoutInflater inflater;
    public final Integer layoutId;
    /** Makes a row when no layout is given. */
    public final Function1<ViewGroup, View> viewFactory;
    /** Rows are bound as checked (bindItemChecked) instead of plainly. */
    public final boolean checkable;
    public final ViewAdapter binder;
    public final ClickListener<T> clickListener;
    /** Told of a long-pressed row; null for none. */
    public final ClickListener<T> longClickListener;
    private List<T> items = new ArrayList<>();

    public ItemAdapter(LayoutInflater inflater, Integer layoutId, Function1<ViewGroup, View> viewFactory, boolean checkable,
                       ViewAdapter binder, ClickListener<T> clickListener, ClickListener<T> longClickListener) {
        this.inflater = inflater;
        this.layoutId = layoutId;
        this.viewFactory = viewFactory;
        this.checkable = checkable;
        this.binder = binder;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /** Shows these items instead of the ones before. */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = layoutId != null ? inflater.inflate(layoutId, parent, false) : viewFactory.invoke(parent);
        return new Holder(row, binder.createReferrer(row));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        if (checkable) {
            binder.bindItemChecked(holder.referrer, item, position, false);
        } else {
            binder.bindItem(holder.referrer, item, position);
        }
        holder.itemView.setOnClickListener(clickListener == null ? null : v -> clickListener.onItemClick(v, item, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(longClickListener == null ? null : v -> {
            longClickListener.onItemClick(v, item, holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row and its views. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ViewReferrer referrer;

        Holder(View itemView, ViewReferrer referrer) {
            super(itemView);
            this.referrer = referrer;
        }
    }
}
