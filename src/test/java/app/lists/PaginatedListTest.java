/*
 * Drives a RecyclerPaginatedView under Robolectric with an in-memory loader. It checks that
 * binding requests the first page, that scrolling to the end requests the next offset, that
 * pull-to-refresh starts over from offset 0 and replaces the rows, and that a failed first page
 * shows the error view until a retry succeeds. NumberLoader logs every requested offset and writes
 * each page into a MutableListDataSet that RowAdapter reads, so the assertions can check both the
 * request log and the rows. bind wires the view, adapter and controller, and layout flushes the
 * main looper and lays the view out at 1000×1000 px, so loads triggered by visible rows have
 * already run before the assertions.
 */
package app.lists;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.lists.RecyclerPaginatedView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.lists.paging.LoadingController;
import app.lists.paging.MutableListDataSet;
import app.lists.paging.ResultsAdapter;
import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PaginatedListTest {

    /** Rows of 100 px over pages of ten numbered items; fails the first page when told to. */
    static final class NumberLoader implements LoadingController.Loader<List<String>> {
        /**
         * Shared with RowAdapter: load writes pages here and the adapter reads its items, so the
         * rows on screen always match what was loaded.
         */
        final MutableListDataSet<String> dataSet = new MutableListDataSet<>();
        /**
         * Both load methods append their offset before returning, so the tests can assert the
         * exact order of page requests; loadFirstPage logs 0 even when it then fails.
         */
        final List<Integer> requestedOffsets = new ArrayList<>();
        /**
         * Prefixes every label, so after a refresh the rows show which load produced them.
         */
        int generation;
        boolean failFirstPage;

        /**
         * Builds ten labels starting at offset: offset 20 in generation 0 gives "0:20" to "0:29",
         * which is why "0:29" sits at index 29 after three pages.
         */
        List<String> page(int offset) {
            List<String> items = new ArrayList<>();
            for (int i = offset; i < offset + 10; i++) {
                items.add(generation + ":" + i);
            }
            return items;
        }

        @Override
        public Observable<List<String>> loadFirstPage(LoadingController helper, boolean currentCount) {
            requestedOffsets.add(0);
            if (failFirstPage) {
                return Observable.error(new RuntimeException("offline"));
            }
            return Observable.just(page(0));
        }

        @Override
        public Observable<List<String>> loadPage(int offset, LoadingController helper) {
            requestedOffsets.add(offset);
            return Observable.just(page(offset));
        }

        @Override
        public void load(Observable<List<String>> observable, boolean refreshing, LoadingController helper) {
            observable.subscribe(items -> {
                if (refreshing) {
                    dataSet.clear();
                }
                dataSet.addItems(items);
            }, error -> { });
        }
    }

    /**
     * Reads the same MutableListDataSet as the loader by casting the inherited dataSet field.
     */
    static final class RowAdapter extends ResultsAdapter<String, RecyclerView.ViewHolder> {
        RowAdapter(MutableListDataSet<String> dataSet) {
            this.dataSet = dataSet;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Fixed 100 px rows in the 1000 px tall view put exactly ten rows on screen, so one
            // page fills it and its last row is visible.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(((MutableListDataSet<?>) dataSet).getItem(position).toString());
        }

        @Override
        public int getItemCount() {
            return ((MutableListDataSet<?>) dataSet).items.size();
        }
    }

    /**
     * Set by bind and used by layout and by the assertions.
     */
    private RecyclerPaginatedView view;

    /**
     * The adapter is set and the view is attached at a fixed 1000 px size before the delegate is
     * bound, and layout runs last. By the time this returns, every load that binding and the first
     * layout start has already finished.
     */
    private LoadingController bind(NumberLoader loader) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RecyclerPaginatedView(activity);
        view.setAdapter(new RowAdapter(loader.dataSet));
        activity.setContentView(view, new ViewGroup.LayoutParams(1000, 1000));
        LoadingController.PaginatedConfig config = new LoadingController.PaginatedConfig(loader);
        // Matches NumberLoader's pages of ten, so the requested offsets go up by ten: 0, 10, 20.
        config.pageSize = 10;
        LoadingController controller = PaginatedViewExtKt.bindPaginatedDelegate(config, view);
        layout();
        return controller;
    }

    private void layout() {
        // Idle before measuring so that posted work, such as data-set updates, runs first; idle
        // again afterwards so that callbacks posted during layout, such as a next-page request,
        // also run.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindLoadsFirstPageScrollingLoadsTheNextAndRefreshStartsOver() {
        NumberLoader loader = new NumberLoader();
        bind(loader);
        // the first page fills the screen; its last row is visible, so the next page follows
        assertEquals(List.of(0, 10), loader.requestedOffsets);
        assertEquals(20, loader.dataSet.items.size());
        assertEquals(View.VISIBLE, view.recyclerView.getVisibility());

        // Twenty rows of 100 px are 2000 px tall, so scrolling by one 1000 px screen reaches the
        // end; the last row is visible again and offset 20 is requested.
        view.recyclerView.scrollBy(0, 1000);
        layout();
        assertEquals(List.of(0, 10, 20), loader.requestedOffsets);
        assertEquals("0:29", loader.dataSet.items.get(29));

        // pull to refresh: the list starts over from the first page
        loader.generation = 1;
        // Calls the refresh listener directly instead of simulating a swipe; with generation now
        // 1, the reloaded first page reads "1:0" onward.
        view.onRefreshListener.invoke();
        layout();
        // Index 3 is the fourth request, after 0, 10 and 20: a refresh asks for offset 0 again.
        assertEquals(0, (int) loader.requestedOffsets.get(3));
        assertEquals("1:0", loader.dataSet.items.get(0));
        assertFalse(view.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void failedFirstPageShowsErrorAndRetryLoadsAgain() {
        NumberLoader loader = new NumberLoader();
        loader.failFirstPage = true;
        LoadingController controller = bind(loader);
        // The first page failed, so the controller flags an error and the error view takes the
        // place of the list.
        assertTrue(controller.hasError);
        assertEquals(View.VISIBLE, view.errorView.getVisibility());
        assertEquals(View.GONE, view.recyclerView.getVisibility());

        loader.failFirstPage = false;
        // failFirstPage was cleared before this click, so the first-page load that the retry
        // starts succeeds.
        view.errorView.actionButton.performClick();
        layout();
        assertFalse(controller.hasError);
        assertEquals(View.GONE, view.errorView.getVisibility());
        assertEquals(View.VISIBLE, view.recyclerView.getVisibility());
        assertEquals("0:0", loader.dataSet.items.get(0));
    }
}
