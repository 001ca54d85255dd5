/*
 * Checks that the search view's query stream sends the typed text only when the keyboard's search
 * key is pressed. It does not wait for the 10 000 ms argument passed to the stream.
 */
package com.vk.internal.core.ui.search;

import static org.junit.Assert.*;

import android.view.inputmethod.EditorInfo;

import io.reactivex.rxjava3.observers.TestObserver;

import app.restore.search.ui.ItemTextMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchToolbarTest {
    @Test
    public void theSearchKeySendsTheQueryAtOnce() {
        BaseVkSearchView view = new BaseVkSearchView(RuntimeEnvironment.getApplication());
        // The stream's items go through ItemTextMapper, so the observer sees the query text as a
        // plain value.
        TestObserver<Object> queries = view.x(10_000L, true).map(ItemTextMapper.INSTANCE).test();
        view.setQuery("anna");
        // Setting the query alone must not emit anything yet.
        queries.assertNoValues();
        // Simulates the keyboard's search action on the view's editor. The value must arrive at
        // once, with no clock advance.
        view.w.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        queries.assertValue("anna");
        queries.dispose();
    }
}
