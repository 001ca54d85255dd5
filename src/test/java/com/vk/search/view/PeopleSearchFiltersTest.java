/*
 * Builds the people search filter view over a fresh parameters object, hosted by an empty fragment
 * in a plain activity. It picks spinner positions and checks the values written into the
 * parameters, including that a lower upper age is raised to match. It then collects everything
 * published on the shared subject when apply is clicked, and inspects the first request.
 */
package com.vk.search.view;

import static org.junit.Assert.*;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vk.search.models.VkPeopleSearchParams;
import com.vk.superapp.api.VkRelation;

import java.util.ArrayList;
import java.util.List;

import app.rx.view.PublishSubjectHolder;
import app.search.PeopleSearchRequest;
import io.reactivex.rxjava3.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PeopleSearchFiltersTest {
    /**
     * Sets the position and then calls the spinner's selection listener directly. The handler then
     * runs at once instead of waiting for a later layout pass.
     */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, spinner.getItemIdAtPosition(position));
    }

    @Test
    public void agesClampEachOtherAndApplyingSendsTheFilters() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // The filter view is given a fragment that is attached to an activity.
        activity.getSupportFragmentManager().beginTransaction().add(host, "search").commitNow();
        VkPeopleSearchParams params = new VkPeopleSearchParams();
        VkPeopleSearchParamsView view = new VkPeopleSearchParamsView(params, host);
        List<Object> sent = new ArrayList<>();
        // Collects every object published on the shared subject until it is disposed, right after
        // the apply click.
        Disposable d = PublishSubjectHolder.ANY.asObservable().subscribe(sent::add);

        // Picking position 5 on this spinner is expected to store 18 in the parameters, and
        // position 7 on the other is expected to store 20.
        pick(view.n, 5);
        assertEquals(18, params.g);
        pick(view.m, 7);
        assertEquals(20, params.f);
        assertEquals("an upper age below the lower one moves up to it", 7, view.n.getSelectedItemPosition());
        pick(view.o_3, VkRelation.MARRIED.ordinal());
        assertEquals(VkRelation.MARRIED, params.h);
        assertTrue(view.o_3.isSelected());

        view.applyButton.performClick();
        d.dispose();
        // Apply publishes two objects. The first is the enabled search request carrying the chosen
        // ages.
        assertEquals(2, sent.size());
        PeopleSearchRequest request = (PeopleSearchRequest) sent.get(0);
        assertTrue(request.enabled);
        assertEquals(20, request.params.getAgeFrom());
        // With an age set, the parameters no longer count as empty.
        assertFalse(request.params.isEmpty());
    }
}
