package app.auth.oauth;

import android.content.DialogInterface;

import o.j.a.a;

public final class DialogClickListenerB implements DialogInterface.OnClickListener {
    public final a callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        a callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogClickListenerB(a callback) {
        this.callback = callback;
    }
}
