/*
 * Subscription callback that adds one to the presenter's requestCounter through setRequestCounter
 * each time a request begins.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RequestStartedHandler implements Consumer {
    public final EnterPhonePresenter presenter;

    public RequestStartedHandler(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        // The incoming Disposable is ignored; only the counter changes, and a matching decrement
        // action is needed to bring it back.
        enterPhonePresenter.setRequestCounter(enterPhonePresenter.requestCounter + 1);
    }
}
