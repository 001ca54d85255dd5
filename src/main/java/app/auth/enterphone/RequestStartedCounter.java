package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import m.c.a.c.Disposable;
import m.c.a.d.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts a subscribed request as in flight, with the same increment as RequestStartedHandler. It
 * needs exactly one matching decrement.
 */
public final class RequestStartedCounter implements Consumer {
    public final EnterPhonePresenter presenter;

    public RequestStartedCounter(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        enterPhonePresenter.setRequestCounter(enterPhonePresenter.requestCounter + 1);
    }
}
