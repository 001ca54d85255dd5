package app.auth.superapp;

import app.auth.utils.AuthCallbackDefaults;
import app.network.monitor.NetworkStatus;
import m.c.a.d.Consumer;
import o.j.b.Intrinsics;

public final class ResumeConsumer implements Consumer {
    public final PassportPresenter presenter;

    public ResumeConsumer(PassportPresenter passportPresenter) {
        this.presenter = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.presenter;
        NetworkStatus.Connected connected = (NetworkStatus.Connected) obj;
        Intrinsics.e(passportPresenter, "this$0");
        if (passportPresenter.hasError && !AuthCallbackDefaults.isActive(passportPresenter.loadDisposable)) {
            passportPresenter.refresh(true, true);
        }
    }
}
