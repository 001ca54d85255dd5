/*
 * Error callback of the email confirm request that logs the throwable through logError, together
 * with the presenter's sid.
 */
package i.q.b.verification.email;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmailSidErrorConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailSidErrorConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    // The sid is read when the error arrives, so if a resend replaced it in the meantime, the
    // newer sid is the one logged.
    String str = emailCheckPresenter.sid;
    Intrinsics.checkNotNullExpressionValue(th, "");
    emailCheckPresenter.logError(str, th);
  }
}
