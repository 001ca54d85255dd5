/*
 * Email variant of the check screen. It builds an EmailCheckPresenter from the fragment's context,
 * current code state, saved bundle, sid and presenter info. It then attaches itself as that
 * presenter's view and reports the email-verification registration screen for statistics.
 */
package i.q.b.verification.email;

import android.content.Context;
import android.os.Bundle;

import com.vk.auth.verification.base.BaseCheckFragment;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import com.vk.stat.scheme.SchemeStat;

import kotlin.jvm.internal.Intrinsics;

import app.auth.ui.AuthPresenter;

public final class EmailCheckFragment extends BaseCheckFragment implements EmailCheckViewContract {
  @Override
  public AuthPresenter createPresenter(Bundle paramBundle) {
    // requireContext throws if the fragment is not attached, so createPresenter must run only
    // while the fragment is attached.
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    CodeState codeState = this.codeState;
    String str = getSid();
    CheckPresenterInfo checkPresenterInfo = getCheckPresenterInfo();
    return new EmailCheckPresenter(context, codeState, paramBundle, str, checkPresenterInfo);
  }

  @Override
  public void inject() {
    ((EmailCheckPresenterContract) getPresenter()).attachView(this);
  }

  @Override
  public SchemeStat.EventScreen getEventScreen() {
    return SchemeStat.EventScreen.REGISTRATION_EMAIL_VERIFY;
  }
}
