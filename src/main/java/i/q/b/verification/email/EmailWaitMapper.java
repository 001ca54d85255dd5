/*
 * Stateless flatMap function of the resend chain that maps each returned sid to a single
 * EmailWait(0L, 1) state. One shared INSTANCE serves every call because nothing is held per call.
 */
package i.q.b.verification.email;

import com.vk.auth.verification.base.CodeState;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

public final class EmailWaitMapper implements Function {
  public static final EmailWaitMapper INSTANCE = new EmailWaitMapper();

  @Override
  public final Object apply(Object obj) {
    String str = (String) obj;
    int initialValue = EmailCheckPresenter.INITIAL_VALUE;
    CodeState.EmailWait emailWait = new CodeState.EmailWait(0L, 1);
    return new ObservableJust<>(emailWait);
  }
}
