/*
 * Adapts a Kotlin Function0 to a View click listener; each click runs the held function, and a
 * null function makes clicks do nothing.
 */
package app.sheet;

import android.view.View;


import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final /* synthetic */ Function0 f$0;

    public /* synthetic */ ActionClickListener(Function0 action) {
        this.f$0 = action;
    }

    @Override
    public final void onClick(View view) {
        Function0 action = this.f$0;
        if (action != null) {
            action.invoke();
        }
    }
}
