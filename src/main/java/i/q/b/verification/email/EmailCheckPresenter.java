/*
 * Presenter for email code verification. useCode sends the entered code with the stored sid as a
 * ValidateEmailConfirm request. Subscribing raises and terminating lowers the pending and loading
 * counters, success flows into onConfirmResponse, and failures are logged with the sid.
 * onConfirmResponse writes the sign-up email and the stage from the response into the shared
 * SignUpDataHolder. resendCode requests a new code and replaces the sid with the returned one. It
 * maps success, or a qualifying email-wait error, to an EmailWait state and restarts the timer.
 */
package i.q.b.verification.email;

import app.jalsavel.task.SuperappHelpersKt;
import android.content.Context;
import android.os.Bundle;

import com.vk.auth.main.AuthLib;
import com.vk.auth.main.SignUpDataHolder;
import com.vk.auth.screendata.SignUpValidationScreenData;
import com.vk.auth.verification.base.BaseCheckPresenter;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.core.SuperappApiCore;
import com.vk.superapp.api.dto.auth.VkAuthConfirmResponse;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.superapp.bridge.ServiceLocator;
import app.api.HitListener;
import app.api.PhoneValidationImpl;
import app.api.auth.ValidateEmailConfirm;

public final class EmailCheckPresenter extends BaseCheckPresenter<EmailCheckViewContract> implements EmailCheckPresenterContract {
  /**
   * Set to 0 in the static block below; EmailWaitMapper reads it.
   */
  public static final int INITIAL_VALUE;

  /**
   * Current verification session id. It is set in the constructor and replaced by EmailSidConsumer
   * when a resend returns a new one, so useCode sends whichever sid is current at call time.
   */
  public String sid;

  static {
    INITIAL_VALUE = 0;
  }

  public EmailCheckPresenter(final Context paramContext, CodeState codeState, Bundle paramBundle, final String paramString, CheckPresenterInfo paramCheckPresenterInfo) {
    super(codeState, paramBundle, paramCheckPresenterInfo);
    Intrinsics.checkNotNullParameter(paramContext, "context");
    Intrinsics.checkNotNullParameter(paramString, "");
    Intrinsics.checkNotNullParameter(paramCheckPresenterInfo, "info");
    sid = paramString;
  }

  @Override
  public void onConfirmResponse(VkAuthConfirmResponse paramVkAuthConfirmResponse) {
    Intrinsics.checkNotNullParameter(paramVkAuthConfirmResponse, "vkAuthConfirmResponse");
    // The base handling runs first, and only then is the sign-up holder updated.
    super.onConfirmResponse(paramVkAuthConfirmResponse);
    CheckPresenterInfo checkPresenterInfo = this.info;
    // Only sign-up info carries validation data; for any other info type signUp stays null, and
    // the email written below becomes null.
    boolean isSignUp = checkPresenterInfo instanceof CheckPresenterInfo.SignUp;
    String defaultLastName = null;
    CheckPresenterInfo.SignUp signUp;
    if (isSignUp) {
      signUp = (CheckPresenterInfo.SignUp) checkPresenterInfo;
    } else {
      signUp = null;
    }
    AuthLib authLib = AuthLib.INSTANCE;
    SignUpDataHolder signUpDataHolder = AuthLib.getSignUpDataHolder();
    SignUpValidationScreenData signUpValidationScreenData;
    if (signUp == null) {
      signUpValidationScreenData = null;
    } else {
      signUpValidationScreenData = signUp.validationData;
    }
    SignUpValidationScreenData.Email emailData;
    // Example: SignUp info whose validationData is an Email entry yields that entry's email.
    // SignUp info with another validation type, or info that is not SignUp at all, stores null.
    if (signUpValidationScreenData instanceof SignUpValidationScreenData.Email) {
      emailData = (SignUpValidationScreenData.Email) signUpValidationScreenData;
    } else {
      emailData = null;
    }
    // A null email is still written, so an email already in the holder is overwritten with null
    // when no email data exists.
    signUpDataHolder.setEmail(emailData != null ? emailData.email : defaultLastName);
    // The stage is read from signUpParams without a null check, so a response lacking signUpParams
    // throws NullPointerException here.
    AuthLib.getSignUpDataHolder().setStage(paramVkAuthConfirmResponse.signUpParams.stage);
  }

  @Override
  public void useCode(final String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    HitListener validationApi = ServiceLocator.getApi().hitListenerInstance;
    String str = this.sid;
    // The hit-listener instance must be a PhoneValidationImpl. The cast throws if it is another
    // type, and requireNonNull throws if it is null.
    Objects.requireNonNull((PhoneValidationImpl) validationApi);
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(code, "code");
    // Chain order: doOnSubscribe raises both counters, and doOnTerminate lowers them on success or
    // error. The success consumer handles the confirm response, and the error consumer logs the
    // failure with the presenter's sid as read at failure time.
    Disposable disposable = SuperappHelpersKt.toMainObservable(new ValidateEmailConfirm(str, code, true), SuperappApiCore.INSTANCE.getApiManager(), null, "", false, null).doOnSubscribe(new EmailCounterIncrementConsumer(this)).doOnTerminate(new EmailCountdownAction(this)).subscribe(new EmailConfirmConsumer(this), new EmailSidErrorConsumer(this), Functions.EMPTY_ACTION);
    Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       \u2026lSid, it) }\n            )");
    // Adding the disposable to the presenter ties this request's lifetime to the presenter's other
    // subscriptions.
    addDisposable(disposable);
  }

  @Override
  public void resendCode(String sid) {
    HitListener validationApi = ServiceLocator.getApi().hitListenerInstance;
    String str = this.sid;
    // Resend reads the stored sid, so the new request targets the session the presenter currently
    // holds.
    Observable observable = ((PhoneValidationImpl) validationApi).sendPhoneCheck(str, true);
    EmailSidConsumer sidConsumer = new EmailSidConsumer(this);
    Action emptyAction = Functions.EMPTY_ACTION;
    // Each emitted sid first replaces this.sid and is then mapped to an EmailWait state.
    // onErrorResumeNext turns a qualifying email-wait error into the same state instead of
    // failing, so EmailSentConsumer restarts the timer in both cases. Other errors reach
    // EmailErrorConsumer.
    Disposable disposable = observable.doOnNext(sidConsumer).flatMap(EmailWaitMapper.INSTANCE).onErrorResumeNext(new EmailErrorMapper(this)).doOnSubscribe(new EmailResendCounterConsumer(this)).doOnTerminate(new EmailTickAction(this)).subscribe(new EmailSentConsumer(this), new EmailErrorConsumer(this), emptyAction);
    Intrinsics.checkNotNullExpressionValue(disposable, "superappApi.auth\n       \u2026          }\n            )");
    addDisposable(disposable);
  }
}
