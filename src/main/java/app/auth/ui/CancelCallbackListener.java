/*
 * Adapts an optional Kotlin callback to a dialog cancel listener. onCancel runs the callback and
 * ignores the dialog argument; with a null callback the cancel does nothing.
 */
package app.auth.ui;

import android.content.DialogInterface;

import com.vk.auth.base.BaseAuthFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener {

    public final Function0<Unit> callback;

    public CancelCallbackListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
