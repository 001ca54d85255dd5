/*
 * Adapts an optional Kotlin callback to a dialog dismiss listener. onDismiss runs the callback and
 * ignores the dialog argument; with a null callback the dismiss does nothing.
 */
package app.auth.ui;

import android.content.DialogInterface;

import com.vk.auth.base.BaseAuthFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {

    public final Function0<Unit> callback;

    public DismissCallbackListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
