/*
 * Success callback of the resend chain. It sets a fresh EmailWait state, then resets the timer and
 * starts it again.
 */
package i.q.b.verification.email;

import com.vk.auth.verification.base.CodeState;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EmailSentConsumer implements Consumer {
  public final EmailCheckPresenter presenter;

  public EmailSentConsumer(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    CodeState codeState = (CodeState) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    // A new EmailWait(0L, 1) is set instead of the emitted state. The timer is reset before it is
    // started, so the countdown begins afresh.
    emailCheckPresenter.setCodeState(new CodeState.EmailWait(0L, 1));
    emailCheckPresenter.resetTimer();
    emailCheckPresenter.startTimer();
  }
}
