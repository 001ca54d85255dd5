package com.vk.lists;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.lists.paging.ListDataSet2;
import app.util.text.MessageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Контейнер для данных списка.
 *
 */
public class ListDataSet<T> extends ListDataSet2<T> {
    /**
     * List items.
     */
    public final ArrayListImpl<T> items = new ArrayListImpl<>();

    public void addItems(List<T> users) {
        // Adding 3 items to 5 gives start 5 and count 3. An empty list still notifies with count
        // 0.
        int start = items.size();
        int count = users.size();

        Log.d("ListDataSet", MessageUtils.concatIntPairWithSuffix("notifyItemRangePreInserted(", start, ", ", count, ")"));
        // These observers are notified before the items exist. The others are notified only after
        // they are added.
        for (RecyclerView.AdapterDataObserver h : this.preChangeObservers) {
            h.onItemRangeInserted(start, count);
        }

        items.addAll(start, users);

        count = users.size();

        Log.d("ListDataSet", MessageUtils.concatIntPairWithSuffix("notifyItemRangeInserted(", start, ", ", count, ")"));
        for (int i = 0, size = observers.size(); i < size; i++) {
            RecyclerView.AdapterDataObserver h = observers.get(i);
            h.onItemRangeInserted(start, count);
        }
    }

    public T getItem(final int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public static final class ArrayListImpl<T> extends ArrayList<T> {

    }

    /** Appends a loaded page's items (c). */
    public void c(app.sdk.superapp.api.dto.paging.PaginatedResponse<T> page) {
        addItems(page.items);
    }

    /** The item at the position, or null (d). */
    public T d(int position) {
        return getItem(position);
    }

    /** Removes every item. */
    public void clear() {
        int count = items.size();
        items.clear();
        for (int i = 0, size = observers.size(); i < size; i++) {
            observers.get(i).onItemRangeRemoved(0, count);
        }
    }

    // Members the friends picker's page consumer names by short names only.

    /** The items under their short name (d): the same list as items. */
    public final ArrayListImpl<T> d = items;

    /** Tells the pre-change observers that the items are about to change (b). */
    public void b() {
        notifyDataSetPreChanged();
    }

    /** Tells the observers that the items changed (a). */
    public void a() {
        notifyDataSetChanged();
    }

    /** Appends the items (c). */
    public void c(List<T> page) {
        addItems(page);
    }
}
