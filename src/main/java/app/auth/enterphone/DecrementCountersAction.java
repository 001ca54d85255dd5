/*
 * RxJava Action bound to one enter-phone presenter: each run lowers the presenter's
 * pending-request count and its loading count by one each, going through their setters rather than
 * writing the fields directly.
 */
package app.auth.enterphone;

import com.vk.auth.base.BaseAuthPresenter;
import com.vk.auth.enterphone.EnterPhonePresenter;
import io.reactivex.rxjava3.functions.Action;

public final class DecrementCountersAction implements Action {
    public final /* synthetic */ EnterPhonePresenter presenter;

    public /* synthetic */ DecrementCountersAction(EnterPhonePresenter enterPhonePresenter) {
        this.presenter = enterPhonePresenter;
    }

    @Override
    public final void run() {
        BaseAuthPresenter baseAuthPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseAuthPresenter, "this$0");
        // Each setter gets the current value minus one, so every call subtracts exactly one.
        baseAuthPresenter.setPendingRequests(baseAuthPresenter.pendingRequests - 1);
        baseAuthPresenter.setLoadingCount(baseAuthPresenter.loadingCount - 1);
    }
}
