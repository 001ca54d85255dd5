package app.auth.superapp;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.passport.VkPassportPresenter;

import app.auth.utils.AuthCallbackDefaults;
import app.network.monitor.NetworkManager;
import m.c.a.b.k_2;
import m.c.a.d.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LoadErrorConsumer implements Consumer {
    public final PassportPresenter presenter;

    public LoadErrorConsumer(PassportPresenter passportPresenter) {
        this.presenter = passportPresenter;
    }

    @Override
    public final void accept(Object obj) {
        PassportPresenter passportPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        passportPresenter.lastData = null;
        VkPassportPresenter vkPassportPresenter = (VkPassportPresenter) passportPresenter;
        VkBasePassportView vkBasePassportView = (VkBasePassportView) vkPassportPresenter.view;
        Objects.requireNonNull(vkBasePassportView);
        Intrinsics.checkNotNullParameter(th, "throwable");
        vkBasePassportView.setStateVisibility(4, 8, 0);
        passportPresenter.hasError = true;
        boolean z = false;
        // Only an IOException, or a VKApiExecutionException whose e() is -1, counts as a network
        // failure. Other errors just show the error state.
        if (th instanceof IOException) {
            z = true;
        } else if ((th instanceof VKApiExecutionException) && ((VKApiExecutionException) th).e() == -1) {
            z = true;
        }
        // On network errors, reload once the connection is back.
        if (z && !AuthCallbackDefaults.isActive(passportPresenter.observeDisposable)) {
            // An observer is armed only when none is active, so repeated failures don't stack
            // subscriptions.
            NetworkManager networkManager = NetworkManager.INSTANCE;
            m.c.a.j.a emitterStatus = NetworkManager.statusSubject;
            Intrinsics.checkNotNullExpressionValue(emitterStatus, "emitterStatus");
            k_2 distinctStatus = new m.c.a.e.e.d.c<>(emitterStatus, m.c.a.e.b.a.a_4, m.c.a.e.b.b.a);
            Intrinsics.checkNotNullExpressionValue(distinctStatus, "NetworkManager.observeSt…  .distinctUntilChanged()");
            k_2 connectedEvents = distinctStatus.n(new DataInstanceFilter<>()).t(new AvailableStatusCaster<>());
            Intrinsics.checkNotNullExpressionValue(connectedEvents, "this.filter { data -> data is T }.map { it as T }");
            // Only Connected statuses reach ResumeConsumer. The disposable is kept so onDataLoaded
            // can stop it after a success.
            passportPresenter.observeDisposable = connectedEvents.h(2L, TimeUnit.SECONDS).u(m.c.a.a.c.b.b()).z(new ResumeConsumer(passportPresenter), m.c.a.e.b.a.e, m.c.a.e.b.a.c);
        }
    }
}
