/*
 * Runs a stored callback when a dialog is cancelled, the same way DenyClickListener does for a
 * button press. The callback is fixed at construction.
 */
package app.auth.loginpass;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DenyOrCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 denyOrCancelAction;

    public DenyOrCancelListener(Function0 denyOrCancelAction) {
        this.denyOrCancelAction = denyOrCancelAction;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 callback0 = this.denyOrCancelAction;
        // Throws if the stored callback is null; otherwise each cancel invokes it once.
        Intrinsics.checkNotNullParameter(callback0, "$onDenyOrCancelAction");
        callback0.invoke();
    }
}
