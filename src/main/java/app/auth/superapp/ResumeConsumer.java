/*
 * Handles a reconnection event from the watch that LoadErrorConsumer starts. It reloads with the
 * loading state shown, but only while the presenter is still in error and no load is running.
 */
package app.auth.superapp;

import app.auth.utils.AuthCallbackDefaults;
import app.network.monitor.NetworkStatus;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ResumeConsumer implements Consumer {
    public final PassportPresenter presenter;

    public ResumeConsumer(PassportPresenter passportPresenter) {
        this.presenter = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.presenter;
        NetworkStatus.Connected connected = (NetworkStatus.Connected) obj;
        Intrinsics.checkNotNullParameter(passportPresenter, "this$0");
        // The isActive check prevents a second load running alongside one already in progress.
        if (passportPresenter.hasError && !AuthCallbackDefaults.isActive(passportPresenter.loadDisposable)) {
            passportPresenter.refresh(true, true);
        }
    }
}
