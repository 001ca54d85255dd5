/*
 * Error callback that responds to a failed request only by recording a screen statistic through
 * trackScreen. The throwable is neither shown nor logged here.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStatConsumer implements Consumer {
  public final BaseCheckPresenter presenter;

  public ErrorStatConsumer(BaseCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    baseCheckPresenter.trackScreen();
  }
}
