/*
 * On subscription it raises both the presenter's request counter and its started counter by one
 * each, through their setters.
 */
package app.auth.enterphone;

import com.vk.auth.enterphone.EnterPhonePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RequestStartedCounters implements Consumer {
    public final EnterPhonePresenter presenter;

    public RequestStartedCounters(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void accept(Object obj) {
        EnterPhonePresenter enterPhonePresenter = this.presenter;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(enterPhonePresenter, "this$0");

        enterPhonePresenter.setRequestCounter(enterPhonePresenter.requestCounter + 1);
        // The decrement actions in this package lower only requestCounter, not startedCounter, so
        // the two counts can differ after requests end.
        enterPhonePresenter.setStartedCounter(enterPhonePresenter.startedCounter + 1);
    }
}
