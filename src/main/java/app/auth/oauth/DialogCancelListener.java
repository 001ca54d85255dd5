/*
 * Adapts an optional Kotlin callback to a dialog cancel listener. When the dialog is cancelled the
 * callback runs; a null callback makes cancelling do nothing.
 */
package app.auth.oauth;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogCancelListener(Function0 callback) {
        this.callback = callback;
    }
}
