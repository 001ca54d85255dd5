/*
 * RxJava subscribe hook that marks one more request in flight on the SmsPresenter by raising its
 * pending-request and loading counters by one each. PendingRequestDecrementer reverses the change.
 */
package app.auth.verification.sms;

import com.vk.auth.base.BaseAuthPresenter;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class PendingRequestIncrementer implements Consumer {

    public final SmsPresenter presenter;

    public PendingRequestIncrementer(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj0) {
        BaseAuthPresenter presenter = this.presenter;
        Disposable disposable = (Disposable)obj0;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Each subscription adds exactly one to both counters, e.g. two overlapping requests leave
        // both at their start value plus two.
        presenter.setPendingRequests(presenter.pendingRequests + 1);
        presenter.setLoadingCount(presenter.loadingCount + 1);
    }

}
