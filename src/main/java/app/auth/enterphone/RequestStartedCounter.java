/*
 * On subscription, receiving the Disposable, it raises the presenter's request counter by one
 * through setRequestCounter; the decrement actions in this package lower it again.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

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

        // The Disposable is not used; the call only records that one more request has started.
        enterPhonePresenter.setRequestCounter(enterPhonePresenter.requestCounter + 1);
    }
}
