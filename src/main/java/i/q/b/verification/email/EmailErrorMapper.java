/*
 * onErrorResumeNext function of the resend chain. It turns a qualifying email-wait error into an
 * EmailWait state the chain can continue with, and re-emits every other error.
 */
package i.q.b.verification.email;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.auth.verification.base.CodeState;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableError;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.auth.utils.AuthCallbackDefaults;

public final class EmailErrorMapper implements Function {
  public final EmailCheckPresenter presenter;

  public EmailErrorMapper(EmailCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final Object apply(Object obj) {
    Observable observable;
    EmailCheckPresenter emailCheckPresenter = this.presenter;
    Throwable th = (Throwable) obj;
    Intrinsics.checkNotNullParameter(emailCheckPresenter, "");
    // All three conditions must hold: the error is a VKApiExecutionException, AuthCallbackDefaults
    // classifies it as an email-wait error, and the presenter's next code state is EmailWait.
    // Example: an email-wait API error while the next state is of another type is re-emitted as an
    // error.
    if (th instanceof VKApiExecutionException && AuthCallbackDefaults.isEmailWaitError((VKApiExecutionException) th) && (emailCheckPresenter.codeState.nextState() instanceof CodeState.EmailWait)) {
      observable = new ObservableJust<>(new CodeState.EmailWait(0L, 1));
    } else {
      Objects.requireNonNull(th, "throwable is null");
      // Re-emitting the same throwable passes the error on to EmailErrorConsumer downstream.
      observable = new ObservableError<>(Functions.justSupplier(th));
    }
    return observable;
  }
}
