package app.auth.superapp;

import android.view.View;

import o.j.a.Function1;
import o.j.b.Intrinsics;

public final class LambdaClickListener implements View.OnClickListener {
    public final Function1 clickAction;

    public LambdaClickListener(Function1 callback1) {
        this.clickAction = callback1;
    }

    @Override
    public final void onClick(View view) {
        Function1 callback1 = this.clickAction;
        Intrinsics.e(callback1, "$tmp0");
        callback1.invoke(view);
    }
}
