/*
 * Emits the pay methods of each successful initialisation into the replay subject chosen by
 * getPayMethods, so current and later subscribers of that subject receive the list.
 */
package app.checkout.ui.actions;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import app.checkout.ui.init.InitCheckout;

import kotlin.jvm.internal.Intrinsics;

public final class PayMethodsForwarder implements Consumer {
    public final ReplaySubject payMethodsSubject;

    public PayMethodsForwarder(ReplaySubject replaySubject) {
        this.payMethodsSubject = replaySubject;
    }

    @Override
    public final void accept(Object obj) {
        ReplaySubject replaySubject = this.payMethodsSubject;
        InitCheckout initCheckout = (InitCheckout) obj;
        Intrinsics.checkNotNullParameter(replaySubject, "$payMethodsObservable");
        // The list is passed on as is, without a copy.
        replaySubject.onNext(initCheckout.paymentMethods);
    }
}
