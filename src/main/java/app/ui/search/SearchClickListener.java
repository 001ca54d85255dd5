/*
 * Adapts an optional no-argument Kotlin function into a click listener. With no function, a click
 * is ignored.
 */
package app.ui.search;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchClickListener implements View.OnClickListener {
    public final Function0<Unit> onClickAction;

    public SearchClickListener(Function0<Unit> action) {
        this.onClickAction = action;
    }

    @Override
    public final void onClick(View view) {
        Function0<Unit> action = this.onClickAction;
        if (action != null) {
            action.invoke();
        }
    }
}
