/*
 * Runs a stored deny-or-cancel callback when a dialog button is pressed, ignoring which button it
 * was. The callback is set once in the constructor.
 */
package app.auth.loginpass;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final Function0 denyOrCancelAction;

    public DenyClickListener(Function0 callback0) {
        this.denyOrCancelAction = callback0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Function0 callback0 = this.denyOrCancelAction;
        // Throws if the stored callback is null before invoking it, the same check
        // ConfirmClickListener makes.
        Intrinsics.checkNotNullParameter(callback0, "$onDenyOrCancelAction");
        callback0.invoke();
    }
}
