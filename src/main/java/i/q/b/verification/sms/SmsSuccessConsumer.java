/*
 * Success callback of the access check. It wraps the CheckAccessResponse in
 * SmsCheckAccessPresenterUseCodeCallback for AuthLib.forEachCallback, then tells the attached view
 * through onSuccess.
 */
package i.q.b.verification.sms;

import com.vk.auth.main.AuthLib;
import com.vk.auth.verification.checkaccess.SmsCheckAccessPresenterUseCodeCallback;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.vkauth.model.CheckAccessResponse;

public final class SmsSuccessConsumer implements Consumer {
  public final SmsCheckPresenter presenter;

  public SmsSuccessConsumer(SmsCheckPresenter mPresenter) {
    presenter = mPresenter;
  }

  @Override
  public final void accept(Object obj) {
    SmsCheckPresenter smsCheckPresenter = this.presenter;
    CheckAccessResponse checkAccessResponse = (CheckAccessResponse) obj;
    Intrinsics.checkNotNullParameter(smsCheckPresenter, "");
    AuthLib authLib = AuthLib.INSTANCE;
    // Callbacks are notified before the view, whether or not a view is attached.
    AuthLib.forEachCallback(new SmsCheckAccessPresenterUseCodeCallback(checkAccessResponse));
    SmsCheckViewContract smsCheckViewContract = (SmsCheckViewContract) smsCheckPresenter.view;
    // A detached view simply misses onSuccess, while the callbacks above have already run.
    if (smsCheckViewContract != null) {
      smsCheckViewContract.onSuccess();
    }
  }
}
