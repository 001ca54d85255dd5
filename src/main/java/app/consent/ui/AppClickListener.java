/*
 * Forwards a click on a consent app row to the holder's callback, passing the app most recently
 * bound to that holder.
 */
package app.consent.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppClickListener implements View.OnClickListener {
    public final ConsentAppAdapter.ConsentAppViewHolder holder;

    @Override
    public final void onClick(View view) {
        ConsentAppAdapter.ConsentAppViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        ConsentAppUi app = holder.app;
        // A holder that has not been bound yet has no app, so the click does nothing.
        if (app != null) {
            holder.clickListener.invoke(app);
        }
    }

    public AppClickListener(ConsentAppAdapter.ConsentAppViewHolder holder) {
        this.holder = holder;
    }
}
