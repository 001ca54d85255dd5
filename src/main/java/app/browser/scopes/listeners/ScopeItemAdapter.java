/*
 * Binds ScopeItem rows to a checkbox list. The selection-aware bind sets the checkbox text to the
 * item's description with its first letter capitalized and sets its checked state from the
 * selection flag. The plain bind leaves the view unchanged.
 */
package app.browser.scopes.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.my.mygamesapp.R;

import app.superapp.bridge.scopes.ScopeItem;
import core.ui.adapter.ViewAdapter;
import core.ui.adapter.ViewReferrer;
import kotlin.text.StringsKt;

public final class ScopeItemAdapter extends ViewAdapter {
    @Override
    public void bindItem(ViewReferrer referrer, Object item, int position) {
    }

    @Override
    public void bindItemChecked(ViewReferrer referrer, Object item, int position, boolean selected) {
        ScopeItem scopeItem = (ScopeItem) item;
        CheckBox checkBox = (CheckBox) referrer.findView(R.id.scope);
        checkBox.setText(StringsKt.capitalize(scopeItem.description));
        checkBox.setChecked(selected);
    }

    @Override
    public ViewReferrer createReferrer(View root) {
        // Only the root view is registered, under its own id; no child views are added here.
        ViewReferrer referrer = new ViewReferrer();
        referrer.views.put(root.getId(), root);
        return referrer;
    }
}
