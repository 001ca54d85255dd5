/*
 * Runs a stored callback when a dialog button is pressed, whatever the button index. The callback
 * is fixed at construction and checked on every click.
 */
package app.auth.loginpass;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Function0 confirmAction;

    public ConfirmClickListener(Function0 callback0) {
        this.confirmAction = callback0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Function0 callback0 = this.confirmAction;
        // Throws if the stored callback is null, so a missing action fails here instead of being
        // silently skipped.
        Intrinsics.checkNotNullParameter(callback0, "$onConfirmAction");
        callback0.invoke();
    }
}
