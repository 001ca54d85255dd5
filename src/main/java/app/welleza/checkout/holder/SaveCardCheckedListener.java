/*
 * Forwards each checkbox state change to SaveCardHolder's callback, passing the new checked value.
 * It checks that its holder reference is non-null, and throws if it is not.
 */
package app.welleza.checkout.holder;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class SaveCardCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SaveCardHolder holder;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SaveCardHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.callback.onCheckedChange(checked);
    }

    public SaveCardCheckedListener(SaveCardHolder holder) {
        this.holder = holder;
    }
}
