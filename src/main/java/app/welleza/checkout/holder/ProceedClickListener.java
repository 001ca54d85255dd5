/*
 * Click listener used by every CallbackViewHolder. It checks that its holder reference is
 * non-null, and throws if it is not, then calls the holder's ProceedCallback.onProceed.
 */
package app.welleza.checkout.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ProceedClickListener implements View.OnClickListener {

    public final CallbackViewHolder holder;

    @Override
    public final void onClick(View view) {
        CallbackViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.callback.onProceed();
    }

    public ProceedClickListener(CallbackViewHolder holder) {
        this.holder = holder;
    }
}
