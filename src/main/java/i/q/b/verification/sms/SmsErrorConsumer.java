/*
 * Error callback of the access check. It maps the throwable with VkErrorMapper using the
 * presenter's context and shows the result on the view.
 */
package i.q.b.verification.sms;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.auth.phone.VkErrorMapper;

public final class SmsErrorConsumer implements Consumer {
  public final SmsCheckPresenter presenter;

  public SmsErrorConsumer(SmsCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    SmsCheckPresenter smsCheckPresenter = this.presenter;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(smsCheckPresenter, "");
    SmsCheckViewContract smsCheckViewContract = (SmsCheckViewContract) smsCheckPresenter.view;
    // If no view is attached, the error is dropped.
    if (smsCheckViewContract != null) {
      smsCheckViewContract.showError(VkErrorMapper.buildError(smsCheckPresenter.context, th));
    }
  }
}
