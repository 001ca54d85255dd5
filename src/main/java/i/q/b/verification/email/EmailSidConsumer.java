/*
 * doOnNext hook of the resend chain. It stores each sid returned by the resend request into the
 * presenter, so later useCode and resend calls use it.
 */
package i.q.b.verification.email;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmailSidConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailSidConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    String str = (String) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    Intrinsics.checkNotNullExpressionValue(str, "");
    emailCheckPresenter.sid = str;
  }
}
