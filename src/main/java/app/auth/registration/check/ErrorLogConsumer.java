/*
 * Error callback that logs a failed request through the presenter's logError, together with the
 * sid captured when this consumer was built.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogConsumer implements Consumer {
  public final BaseCheckPresenter presenter;

  public final String sid;

  public ErrorLogConsumer(BaseCheckPresenter mPresenter, String mString) {
    presenter = mPresenter;
    // The sid is fixed at construction, so a later change to the presenter's sid does not show up
    // in the log.
    sid = mString;
  }

  @Override
  public final void accept(Object obj) {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    String str = this.sid;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullExpressionValue(th, "");
    baseCheckPresenter.logError(str, th);
  }
}
