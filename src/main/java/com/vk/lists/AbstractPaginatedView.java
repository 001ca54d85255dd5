/*
 * Stacks four children in a frame: the refresh layout that holds the subclass's list, then a
 * centered progress bar, an empty view and an error view, the last three hidden at start. The
 * loading controller calls showLoading, showError, showEmpty and showList, which all go through
 * show; that method makes only one of progress, empty, error and list visible and ends a pull
 * refresh unless progress is shown. showRefreshing touches only the spinner. The callback fields
 * start null and are filled by the setters; the swipe gesture and the retry button call them only
 * when set.
 */
package com.vk.lists;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mygamesapp.R;

import app.lists.paging.LoadingController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the paginated list views: a pull-to-refresh frame around the list, with a progress bar,
 * an empty view and an error view with a retry button. Only one of list, progress, empty and error
 * shows at a time; the loading controller picks which through PaginatedView.
 */
public abstract class AbstractPaginatedView extends FrameLayout implements LoadingController.PaginatedView {

    /** Marker of the listeners that a paginated view reports refreshes to. */
    public interface RefreshListener {
    }

    /**
     * There is a single value, and build() does not look at it.
     */
    public enum LayoutType {
        LINEAR
    }

    /** Builds the layout manager of a paginated view's list. */
    public static final class LayoutManagerBuilder {
        public final LayoutType type;
        public final AbstractPaginatedView view;

        public LayoutManagerBuilder(LayoutType type, AbstractPaginatedView view) {
            this.type = type;
            this.view = view;
        }

        /**
         * Always a LinearLayoutManager on the view's context, whatever type holds, so the list is
         * vertical.
         */
        public RecyclerView.LayoutManager build() {
            return new LinearLayoutManager(view.getContext());
        }
    }

    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    public final ProgressBar progressView;
    public final DefaultEmptyView emptyView;
    public final DefaultListEmptyView errorView;
    /**
     * Called on each pull-to-refresh once set; while null, the gesture calls nothing.
     */
    public Function0<Unit> onRefreshListener;
    /**
     * Called by the error view's retry button once set.
     */
    public Function0<Unit> onReloadRetryClickListener;
    public Function0<Unit> onLoadNextRetryClickListener;
    /**
     * RecyclerPaginatedView calls this on adapter changes once the controller sets it.
     */
    public Function0<Unit> dataObserver;

    public AbstractPaginatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new CustomSwipeRefreshLayout(context, null);
        // The lambda reads the field when the gesture happens, so a listener set after
        // construction still takes effect.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.invoke();
            }
        });
        // Added first, so the progress, empty and error views added after it draw above the list
        // in the frame.
        addView(swipeRefreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setId(R.id.paginated_progress);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        emptyView = new DefaultEmptyView(context, null);
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        errorView = new DefaultListEmptyView(context);
        errorView.setTitle(context.getString(R.string.liblists_error));
        errorView.setActionText(context.getString(R.string.liblists_retry));
        errorView.setActionListener(v -> {
            if (onReloadRetryClickListener != null) {
                onReloadRetryClickListener.invoke();
            }
        });
        addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // All three start hidden, leaving only the list area until the controller calls a show
        // method.
        progressView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    /**
     * Short factory for the builder; the builder keeps the view to take its context in build().
     */
    public static LayoutManagerBuilder c(LayoutType type, AbstractPaginatedView view) {
        return new LayoutManagerBuilder(type, view);
    }

    public abstract RecyclerView getRecyclerView();

    /**
     * getRecyclerView is abstract, so the subclass must have created its list before this runs.
     */
    public void setLayoutManagerFromBuilder(LayoutManagerBuilder builder) {
        getRecyclerView().setLayoutManager(builder.build());
    }

    /**
     * Picks the child by identity: passing swipeRefreshLayout shows the list, any other child
     * hides it. Example: show(errorView) hides progress, empty view and list, and stops the
     * refresh spinner.
     */
    private void show(View shown) {
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        // The refresh layout itself stays visible; only the list inside it is hidden or shown.
        getRecyclerView().setVisibility(shown == swipeRefreshLayout ? VISIBLE : GONE);
        // Any state other than loading ends a pull refresh, while the loading case leaves the
        // spinner as it is.
        if (shown != progressView) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // During a pull refresh the spinner already shows loading, so the list stays and no
        // centered progress bar appears.
        if (!swipeRefreshLayout.isRefreshing()) {
            show(progressView);
        }
    }

    @Override
    public void showError(Throwable error) {
        show(errorView);
    }

    @Override
    public void showEmpty() {
        show(emptyView);
    }

    @Override
    public void showList() {
        show(swipeRefreshLayout);
    }

    @Override
    public void showRefreshing() {
        // Only the spinner turns on; no child's visibility changes until the next show call.
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * The setters only store the callbacks that the constructor's lambdas read when events arrive.
     */
    @Override
    public void setOnRefreshListener(Function0<Unit> listener) {
        this.onRefreshListener = listener;
    }

    @Override
    public void setOnReloadRetryClickListener(Function0<Unit> listener) {
        this.onReloadRetryClickListener = listener;
    }

    @Override
    public void setOnLoadNextRetryClickListener(Function0<Unit> listener) {
        this.onLoadNextRetryClickListener = listener;
    }

    @Override
    public void setDataObserver(Function0<Unit> observer) {
        this.dataObserver = observer;
    }
}
