/*
 * doOnTerminate hook of the resend chain. It lowers the presenter's pending-request and loading
 * counters by one each, balancing EmailResendCounterConsumer on success or error.
 */
package i.q.b.verification.email;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class EmailTickAction implements Action {
  public final EmailCheckPresenter presenter;

  public EmailTickAction(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void run() {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    emailCheckPresenter.setPendingRequests(emailCheckPresenter.pendingRequests - 1);
    emailCheckPresenter.setLoadingCount(emailCheckPresenter.loadingCount - 1);
  }
}
