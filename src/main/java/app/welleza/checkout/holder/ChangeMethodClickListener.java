/*
 * Forwards taps on the change-method view to the holder's ChangeMethodCallback. It checks that its
 * holder reference is non-null, and throws if it is not, before calling onChangeMethod.
 */
package app.welleza.checkout.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeMethodClickListener implements View.OnClickListener {

    public final app.welleza.checkout.holder.ChangeMethodHolder holder;

    @Override
    public final void onClick(View view) {
        ChangeMethodHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.changeMethodCallback.onChangeMethod();
    }

    public ChangeMethodClickListener(ChangeMethodHolder holder) {
        this.holder = holder;
    }
}
