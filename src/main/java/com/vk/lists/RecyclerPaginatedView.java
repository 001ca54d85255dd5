/*
 * Supplies the base view's list: a RecyclerView with a vertical LinearLayoutManager inside the
 * refresh layout. setAdapter attaches a ResultsAdapter and passes its change notifications on to
 * the base view's dataObserver. DataInfoProviderImpl reads the adapter's item count for a loading
 * controller.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.paging.AdapterDataObserver;
import app.lists.paging.DataSetObserverStub;
import app.lists.paging.LoadingController;
import app.lists.paging.ResultsAdapter;

/**
 * A paginated list view: a frame holding the list's RecyclerView, which fills it.
 */
public class RecyclerPaginatedView extends AbstractPaginatedView {
    public final RecyclerView recyclerView;
    /**
     * Null until setAdapter is called; until then the data info provider counts 0 items.
     */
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
            // Reads view.adapter on every call, so a provider made before setAdapter reports the
            // count of the adapter set later.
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
        // Placed inside swipeRefreshLayout, so the base class's show can hide and show it while
        // the refresh layout stays visible.
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(ResultsAdapter<?, ?> adapter) {
        this.adapter = adapter;
        // The adapter must not be null, since its dataSet and registerAdapterDataObserver are
        // reached without a check.
        recyclerView.setAdapter(adapter);
        // The data set's changes reach the adapter, and every change of the adapter reaches the
        // data observer that the loading controller sets.
        if (adapter.dataSet != null) {
            adapter.dataSet.observers.add(new AdapterDataObserver(adapter, new DataSetObserverStub()));
        }
        // Only full changes, insertions and removals are passed on; range changes and moves keep
        // the RecyclerView.AdapterDataObserver defaults and reach no one.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataObserver();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataObserver();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataObserver();
            }
        });
    }

    /**
     * A change that comes before the controller sets an observer is dropped.
     */
    private void notifyDataObserver() {
        if (dataObserver != null) {
            dataObserver.invoke();
        }
    }

    public LoadingController.DataInfoProvider getDataInfoProvider() {
        // Returns a new provider on each call; every one reads the same view.
        return new DataInfoProviderImpl(this);
    }
}
