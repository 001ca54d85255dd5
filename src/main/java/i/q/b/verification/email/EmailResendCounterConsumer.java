/*
 * doOnSubscribe hook of the resend chain that raises the presenter's pending-request and loading
 * counters by one each. EmailTickAction lowers them again when the chain terminates.
 */
package i.q.b.verification.email;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmailResendCounterConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailResendCounterConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    Disposable disposable = (Disposable) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    emailCheckPresenter.setPendingRequests(emailCheckPresenter.pendingRequests + 1);
    emailCheckPresenter.setLoadingCount(emailCheckPresenter.loadingCount + 1);
  }
}
