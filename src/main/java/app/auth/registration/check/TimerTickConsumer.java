/*
 * Receives each Long emitted by a timer stream and calls the presenter's onTimerTick. The tick
 * value is cast, but it is not handed to the presenter.
 */
package app.auth.registration.check;

import com.vk.auth.verification.base.BaseCheckPresenter;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TimerTickConsumer implements Consumer {
  public final BaseCheckPresenter presenter;

  public TimerTickConsumer(BaseCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseCheckPresenter baseCheckPresenter = this.presenter;
    Long l = (Long) obj;
    Intrinsics.checkNotNullParameter(baseCheckPresenter, "");
    baseCheckPresenter.onTimerTick();
  }
}
