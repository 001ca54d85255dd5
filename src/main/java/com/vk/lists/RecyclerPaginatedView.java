package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.paging.LoadingController;
import app.lists.paging.ResultsAdapter;

/**
 * A paginated list view: a frame holding the list's RecyclerView, which fills it.
 */
public class RecyclerPaginatedView extends FrameLayout {
    public final RecyclerView recyclerView;
    public ResultsAdapter<?, ?> adapter;

    /**
     * Tells a loading controller how many items the view's list holds.
     */
    public static final class DataInfoProviderImpl implements LoadingController.DataInfoProvider {
        public final RecyclerPaginatedView view;

        public DataInfoProviderImpl(RecyclerPaginatedView view) {
            this.view = view;
        }

        @Override
        public int getItemCount() {
            return view.adapter != null ? view.adapter.getItemCount() : 0;
        }
    }

    public RecyclerPaginatedView(Context context) {
        this(context, null);
    }

    public RecyclerPaginatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(ResultsAdapter<?, ?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public LoadingController.DataInfoProvider getDataInfoProvider() {
        return new DataInfoProviderImpl(this);
    }
}
