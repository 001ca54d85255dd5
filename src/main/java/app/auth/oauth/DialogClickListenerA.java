package app.auth.oauth;

import android.content.DialogInterface;

import o.j.a.a;

public final class DialogClickListenerA implements DialogInterface.OnClickListener {
    public final a callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        a callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogClickListenerA(a callback) {
        this.callback = callback;
    }
}
