package app.auth.superapp;

import app.auth.silent.Placeholder;
import m.c.a.d.Consumer;
import o.j.b.Intrinsics;

public final class ReloadConsumer implements Consumer {
    public final PassportPresenter owner;

    public ReloadConsumer(PassportPresenter passportPresenter) {
        this.owner = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.owner;
        Placeholder placeholder = (Placeholder) obj;
        Intrinsics.e(passportPresenter, "this$0");
        passportPresenter.refresh(true, false);
    }
}
