/*
 * An RxJava Action that subtracts one from the presenter's requestCounter and passes the result to
 * setRequestCounter.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class CounterDecrementOnDispose implements Action {
    public final EnterPhonePresenter presenter;

    public CounterDecrementOnDispose(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void run() {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        // This is the same arithmetic as CounterDecrementOnComplete; nothing here stops the value
        // from going below zero if more decrements than increments run.
        enterPhonePresenter.setRequestCounter(enterPhonePresenter.requestCounter - 1);
    }
}
