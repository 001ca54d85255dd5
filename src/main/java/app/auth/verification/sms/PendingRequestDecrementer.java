/*
 * RxJava action that undoes one PendingRequestIncrementer step on the SmsPresenter, lowering its
 * pending-request and loading counters by one each.
 */
package app.auth.verification.sms;

import com.vk.auth.base.BaseAuthPresenter;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class PendingRequestDecrementer implements Action {

    public final SmsPresenter presenter;

    public PendingRequestDecrementer(SmsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BaseAuthPresenter presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // Both counters drop together, matching the paired increments, so the two stay in step.
        presenter.setPendingRequests(presenter.pendingRequests - 1);
        presenter.setLoadingCount(presenter.loadingCount - 1);
    }

}
