package com.vk.lists;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that wraps another one and hands out the adapter it wraps.
 */
public interface AdapterWrapper {
    RecyclerView.Adapter<?> getWrappedAdapter();
}
