/*
 * Adapts an optional Kotlin callback to a dialog dismiss listener. The callback runs on every
 * dismissal of the dialog, and a null callback turns dismissal into a no-op.
 */
package app.auth.oauth;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogDismissListener(Function0 callback) {
        this.callback = callback;
    }
}
