/*
 * Adds 40 users named Anna to the local API server, then drives the restore search fragment hosted
 * in a plain activity. The API answers on a background thread, so waitFor keeps laying out the
 * view and running the main looper until a condition holds. The result list therefore binds rows
 * and can trigger paging. The tests cover the first page, paging, a city filter sent through the
 * shared publish subject, and the filters sheet with its city picker.
 */
package com.vk.search.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.my.mygamesapp.DeviceStartedApp;
import com.vk.lists.ListDataSet;
import com.vk.search.models.VkPeopleSearchParams;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.rx.view.PublishSubjectHolder;
import app.sdk.api.core.SignedInApiServer;
import app.search.PeopleSearchRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.PeopleSearch;

/** The people-search screen over the local API server's users.search: query, next page, city filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApp.class)
public class PeopleSearchTest {
    /**
     * Starts the local API server with a signed-in user, and each test's requests go to it.
     */
    @Rule
    public final SignedInApiServer api = new SignedInApiServer();

    private VkRestoreSearchFragment fragment;

    @Before
    public void addUsers() throws Exception {
        // 40 people called Anna, the even ones in city 1, the odd ones in city 2.
        for (int i = 0; i < 40; i++) {
            // Even i gets city 1 "Northtown" and odd i gets city 2 "Southtown". For example, i = 3
            // adds id 103, "Anna Number3", in city 2. The 40 users split 20 and 20, which the city
            // filter below relies on.
            PeopleSearch.addUser(api.server, 100 + i, "Anna", "Number" + i, i % 2 == 0 ? 1 : 2, i % 2 == 0 ? "Northtown" : "Southtown", 0, 1, 20 + i);
        }
    }

    /**
     * The cast of the list's data set to user rows is unchecked.
     */
    private ListDataSet<WebUserShortInfo> rows() {
        return (ListDataSet<WebUserShortInfo>) fragment.h0.dataSet;
    }

    /**
     * Measures and lays out the fragment at exactly 1000 by 1000. This makes the RecyclerView bind
     * visible rows and lets the scroll-driven paging see its end. The idle before and after runs
     * work queued for and by the layout.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the API answers on a background thread). */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 passes, about 5 s or more, without failing. The assertions that
        // follow report any shortfall.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            layout();
        }
    }

    @Test
    public void aQueryFindsTheFirstPageTheListLoadsTheNextAndACityNarrowsIt() throws Exception {
        openSearch();

        // the screen opens with everyone (the server's own two users and the 40), one page of them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> rows().items.size() >= 30);
        // The server holds 42 matching users, its own two plus the 40, so a full first page of 30
        // shows the page size caps it.
        assertEquals("a page is 30 people", 30, rows().items.size());

        fragment.getSearchView().setQuery("anna");
        // The search key sends the query at once instead of waiting for typing to settle.
        fragment.getSearchView().w.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        layout();
        waitFor(() -> rows().items.size() >= 30);
        assertEquals(30, rows().items.size());
        // scrolled to the list's end, the next page loads
        fragment.getPaginatedView().getRecyclerView().scrollBy(0, 100_000);
        waitFor(() -> rows().items.size() >= 40);

        assertEquals(40, rows().items.size());
        assertEquals("Anna Number0", rows().items.get(0).getFullName());
        assertEquals("Anna Number39", rows().items.get(39).getFullName());
        // The second page's request starts at offset 30, right after the first page's 30 rows.
        assertTrue(api.server.received().stream().anyMatch(r -> r.contains("users.search") && r.contains("offset=30")));
        // No next offset means paging has stopped: 30 plus 10 rows used up the 40 matching users.
        assertTrue(fragment.getPaginationHelper().pagingState.getNextFrom() == null);

        // the filters sheet's apply: city 2 only, the list starts over
        VkPeopleSearchParams params = new VkPeopleSearchParams();
        WebCity city = new WebCity();
        city.id = 2;
        city.title = "Southtown";
        params.b = city;
        // The request goes through the shared subject that the fragment listens to. The true flag
        // is read as enabled in the filters test.
        PublishSubjectHolder.ANY.subject.onNext(new PeopleSearchRequest(params, true));
        layout();
        // Waits for exactly 20 rows, the number of odd-indexed users in city 2.
        waitFor(() -> rows().items.size() == 20);

        assertEquals(20, rows().items.size());
        for (WebUserShortInfo user : rows().items) {
            assertEquals("Southtown", user.city);
        }
        // The chosen city's title becomes the subtitle, and the parameters container is shown once
        // a filter is set.
        assertEquals("Southtown", fragment.getSubtitleView().getText().toString());
        assertEquals(View.VISIBLE, fragment.getParamsContainer().getVisibility());
    }

    @Test
    public void theFiltersCityOpensTheCityPickerAndTakesThePickedCity() throws Exception {
        FragmentActivity activity = openFiltersSheet();

        // Clicking the city starts the picker activity for a result. Robolectric only records it,
        // so it is launched by hand with the recorded intent.
        fragment.getParamsView().cityView.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        FragmentActivity picker = Robolectric.buildActivity(com.vk.superapp.browser.ui.VkBrowserActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker activity's first fragment is the city picker.
        app.search.city.CityPickerFragment cities = (app.search.city.CityPickerFragment) picker.getSupportFragmentManager().getFragments().get(0);
        // The users' two cities, then narrowed by what the user types (the picker asks the server 0.5 s after the last key).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Each pass also advances the clock 100 ms, so the picker's delayed request to the server
        // can fire.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return cities.adapter.getCount() == 2; });
        assertEquals(2, cities.adapter.getCount());
        ((android.widget.EditText) cities.requireView().findViewById(com.my.mygamesapp.R.id.search)).setText("south");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Typing "south" must narrow the two cities to one, through a database.getCities request
        // carrying q=south.
        waitFor(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return cities.adapter.getCount() == 1; });
        assertTrue(api.server.received().stream().anyMatch(r -> r.contains("database.getCities") && r.contains("q=south")));
        // The list is the second child of the picker's root view.
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) cities.requireView()).getChildAt(1);
        list.performItemClick(null, 0, 0);

        assertTrue(picker.isFinishing());
        // The picker's result is delivered back to the opening activity by hand, which then shows
        // the chosen city.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Southtown", fragment.getParamsView().cityView.getText().toString());
        assertEquals(2, fragment.getParamsView().a_4.b.id);
    }

    @Test
    public void showResultsClosesTheFiltersSheet() {
        openFiltersSheet();
        // The most recently shown dialog is the filters sheet opened just before.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        fragment.getParamsView().applyButton.performClick();
        // The looper runs so the dismissal triggered by the apply click takes effect.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sheet.isShowing());
    }

    /** The search screen on an activity, with its filters sheet open. */
    private FragmentActivity openFiltersSheet() {
        FragmentActivity activity = openSearch();
        // The sheet is opened through the companion's static entry point with the fragment that
        // was just added.
        VkRestoreSearchFragment.Companion.openSearchParamsSheet(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The search screen with the user's token, on an activity. */
    private FragmentActivity openSearch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new VkRestoreSearchFragment();
        Bundle args = new Bundle();
        // The fragment reads its access token from the "accessToken" argument.
        args.putString("accessToken", "test-token");
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists as soon as this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }
}
