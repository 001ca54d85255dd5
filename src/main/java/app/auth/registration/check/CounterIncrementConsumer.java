/*
 * Subscribe hook that raises the presenter's pending-request and loading counters by one each when
 * a request stream is subscribed.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class CounterIncrementConsumer implements Consumer {
  public final BaseCheckPresenter presenter;

  public CounterIncrementConsumer(BaseCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    Disposable disposable = (Disposable) obj;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    // Example: with pendingRequests 0 and loadingCount 0, one subscription makes both 1, and the
    // matching terminate action brings them back to 0.
    baseCheckPresenter.setPendingRequests(baseCheckPresenter.pendingRequests + 1);
    baseCheckPresenter.setLoadingCount(baseCheckPresenter.loadingCount + 1);
  }
}
