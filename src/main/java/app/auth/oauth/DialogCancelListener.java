package app.auth.oauth;

import android.content.DialogInterface;

import o.j.a.a;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final a callback;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        a callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogCancelListener(a callback) {
        this.callback = callback;
    }
}
