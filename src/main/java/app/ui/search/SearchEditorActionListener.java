/*
 * Handles IME editor actions for a BaseVkSearchView's input field.
 */
package app.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.vk.internal.core.ui.search.BaseVkSearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseVkSearchView searchView;

    public SearchEditorActionListener(BaseVkSearchView baseVkSearchView) {
        this.searchView = baseVkSearchView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        BaseVkSearchView baseVkSearchView = this.searchView;
        Intrinsics.checkNotNullParameter(baseVkSearchView, "this$0");
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH, which submits the search before any
        // forwarding.
        if (i == 3) {
            baseVkSearchView.submitSearch();
        }
        TextView.OnEditorActionListener onEditorActionListener = baseVkSearchView.onEditorActionListener;
        if (onEditorActionListener == null) {
            return true;
        }
        // Every action, search or not, is also passed to the view's own listener if one is set.
        // That listener's result is ignored and true is always returned, so the event counts as
        // handled.
        onEditorActionListener.onEditorAction(textView, i, keyEvent);
        return true;
    }
}
