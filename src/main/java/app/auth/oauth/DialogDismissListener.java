package app.auth.oauth;

import android.content.DialogInterface;

import o.j.a.a;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final a callback;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        a callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogDismissListener(a callback) {
        this.callback = callback;
    }
}
