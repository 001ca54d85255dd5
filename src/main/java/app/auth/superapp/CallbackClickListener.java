package app.auth.superapp;

import android.view.View;

import o.j.a.Function1;
import o.j.b.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    public CallbackClickListener(Function1 callback1) {
        this.clickAction = callback1;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback1 = this.clickAction;
        Intrinsics.e(callback1, "$tmp0");
        callback1.invoke(view);
    }
}
