/*
 * Runs a given action on the view's message queue each time the shared keyboard registry reports
 * the keyboard as shown; hide events do nothing.
 */
package app.auth.phone;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardCallbackHandler implements KeyboardObserverRegistry.KeyboardObserver {
    public final Function0<Unit> action;
    public final Runnable hideRunnable;
    public final View view;

    public KeyboardCallbackHandler(View view, Function0<Unit> action) {
        this.view = view;
        this.action = action;
        this.hideRunnable = new ActionRunnable(this);
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void onKeyboardShown(int height) {
        View view2 = this.view;
        if (view2 != null) {
            // Removing any still-pending post first means several show events before the queue
            // runs collapse into one call of the action; with a null view nothing runs.
            view2.removeCallbacks(this.hideRunnable);
        }
        View view3 = this.view;
        if (view3 != null) {
            view3.post(this.hideRunnable);
        }
    }
}
