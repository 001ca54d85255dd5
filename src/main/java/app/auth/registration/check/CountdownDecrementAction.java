/*
 * Terminate action that lowers the presenter's pending-request and loading counters by one each.
 * It pairs with CounterIncrementConsumer, which raises them on subscribe.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownDecrementAction implements Action {
  public final BaseCheckPresenter presenter;

  public CountdownDecrementAction(BaseCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void run() {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    // Both counters are lowered together so they stay in step with the increments made when the
    // request started.
    baseCheckPresenter.setPendingRequests(baseCheckPresenter.pendingRequests - 1);
    baseCheckPresenter.setLoadingCount(baseCheckPresenter.loadingCount - 1);
  }
}
