/*
 * Adapts an optional Kotlin callback to a dialog click listener. It ignores which button was
 * pressed and the dialog itself; with a null callback a click has no effect.
 */
package app.auth.oauth;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DialogClickListenerB implements DialogInterface.OnClickListener {
    public final Function0 callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0 callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogClickListenerB(Function0 callback) {
        this.callback = callback;
    }
}
