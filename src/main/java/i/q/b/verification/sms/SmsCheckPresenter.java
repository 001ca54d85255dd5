/*
 * Presenter that checks an access code. useCode sends a CheckAccessRequest built from the login
 * and the entered code. The result goes either to SmsSuccessConsumer, which notifies auth
 * callbacks and the view, or to SmsErrorConsumer, which shows a mapped error on the view.
 */
package i.q.b.verification.sms;

import android.os.Bundle;

import com.vk.auth.verification.base.BaseCheckPresenter;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.core.utils.VKCLogger;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.superapp.bridge.ServiceLocator;
import app.api.AuthApiImpl;
import app.screen.resolve.ApiRequest;
import app.api.auth.CheckAccessRequest;

public final class SmsCheckPresenter extends BaseCheckPresenter<SmsCheckViewContract> implements SmsCheckContract {
  public SmsCheckPresenter(CodeState paramCodeState, Bundle paramBundle, final String paramString, CheckPresenterInfo paramCheckPresenterInfo) {
    super(paramCodeState, paramBundle, paramCheckPresenterInfo);
  }

  @Override
  public void useCode(final String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    String message = "useCode, info=" + this.info;
    VKCLogger.d(message);
    CheckPresenterInfo checkPresenterInfo = this.info;
    // The login is primaryText only for Validation info; for any other info type the request is
    // sent with a null login.
    String login = checkPresenterInfo instanceof CheckPresenterInfo.Validation ? ((CheckPresenterInfo.Validation) checkPresenterInfo).primaryText : null;
    // Throws ClassCastException if the auth API instance is not an AuthApiImpl, or
    // NullPointerException if it is null.
    Objects.requireNonNull((AuthApiImpl) ServiceLocator.getApi().authApiInstance);
    // Unlike the email flow, no subscribe or terminate hooks touch the loading counters here.
    Disposable disposable = ApiRequest.execute(new CheckAccessRequest(login, code, null)).subscribe(new SmsSuccessConsumer(this), new SmsErrorConsumer(this));
    Intrinsics.checkNotNullExpressionValue(disposable, "initPasswordObservable\n \u2026text, it))\n            })");
    addDisposable(disposable);
  }
}
