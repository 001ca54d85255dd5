/*
 * Adapts an optional Kotlin callback to a dialog click listener. onClick runs the callback and
 * ignores the dialog and the button index; with a null callback the click does nothing.
 */
package app.auth.ui;

import android.content.DialogInterface;

import com.vk.auth.base.BaseAuthFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickCallbackListener implements DialogInterface.OnClickListener {

    public final Function0<Unit> callback;

    public ClickCallbackListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
