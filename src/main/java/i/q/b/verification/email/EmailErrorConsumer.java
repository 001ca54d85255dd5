/*
 * Error callback of the resend chain. It builds a VkErrorMapper error from the presenter's context
 * and the throwable, then shows it on the attached view.
 */
package i.q.b.verification.email;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.auth.phone.VkErrorMapper;

public final class EmailErrorConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailErrorConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    VkErrorMapper.VkError buildError = VkErrorMapper.buildError(emailCheckPresenter.context, th);
    EmailCheckViewContract emailCheckViewContract = (EmailCheckViewContract) emailCheckPresenter.view;
    // The view may be detached by the time the error arrives, in which case the error is dropped
    // without being shown.
    if (emailCheckViewContract != null) {
      emailCheckViewContract.showError(buildError);
    }
  }
}
