/*
 * Error handler for a passport load. It clears the presenter's last data, switches the view to its
 * error layout and sets hasError. For network failures, meaning an IOException or a
 * VKApiExecutionException with code -1, it also watches connection status if no watch is active
 * yet. Each change to Connected is delayed two seconds and then handed to ResumeConsumer on the
 * main thread, and ResumeConsumer reloads. onDataLoaded disposes the watch after the next success.
 */
package app.auth.superapp;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.passport.VkBasePassportView;
import com.vk.auth.passport.VkPassportPresenter;

import app.auth.utils.AuthCallbackDefaults;
import app.network.monitor.NetworkManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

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
        // The presenter must be a VkPassportPresenter whose view is a VkBasePassportView;
        // otherwise these casts throw.
        VkPassportPresenter vkPassportPresenter = (VkPassportPresenter) passportPresenter;
        VkBasePassportView vkBasePassportView = (VkBasePassportView) vkPassportPresenter.view;
        Objects.requireNonNull(vkBasePassportView);
        Intrinsics.checkNotNullParameter(th, "throwable");
        // These arguments differ from the 0, 8, 8 used by LoadingStartConsumer when a load begins.
        vkBasePassportView.setStateVisibility(4, 8, 0);
        passportPresenter.hasError = true;
        boolean z = false;
        if (th instanceof IOException) {
            z = true;
        } else if ((th instanceof VKApiExecutionException) && ((VKApiExecutionException) th).getCode() == -1) {
            z = true;
        }
        // On network errors, reload once the connection is back.
        if (z && !AuthCallbackDefaults.isActive(passportPresenter.observeDisposable)) {
            // The isActive check above keeps repeated failures from stacking several status
            // watches.
            NetworkManager networkManager = NetworkManager.INSTANCE;
            BehaviorSubject emitterStatus = NetworkManager.statusSubject;
            Intrinsics.checkNotNullExpressionValue(emitterStatus, "emitterStatus");
            // distinctUntilChanged drops repeated equal statuses. Because the source is a
            // BehaviorSubject, the current status is also replayed at subscription, so an already
            // Connected state fires too.
            Observable distinctStatus = new ObservableDistinctUntilChanged<>(emitterStatus, Functions.identity(), ObjectHelper.equalsPredicate());
            Intrinsics.checkNotNullExpressionValue(distinctStatus, "NetworkManager.observeSt…  .distinctUntilChanged()");
            Observable connectedEvents = distinctStatus.filter(new DataInstanceFilter<>()).map(new AvailableStatusCaster<>());
            Intrinsics.checkNotNullExpressionValue(connectedEvents, "this.filter { data -> data is T }.map { it as T }");
            // Storing the disposable lets the isActive check see this watch and lets onDataLoaded
            // dispose it. Errors on this stream have no handler.
            passportPresenter.observeDisposable = connectedEvents.delay(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResumeConsumer(passportPresenter), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
        }
    }
}
