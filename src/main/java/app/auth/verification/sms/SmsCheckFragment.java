/*
 * Fragment for the SMS code check screen. createPresenter builds an SmsPresenter from the current
 * code state, the sid, the check info and a callback that starts an activity for result from this
 * fragment. inject then attaches the fragment as the presenter's view. getEventScreen picks the
 * statistics screen from the check info.
 */
package app.auth.verification.sms;

import android.os.Bundle;

import com.vk.auth.verification.base.BaseCheckFragment;
import com.vk.auth.verification.base.CheckPresenterInfo;
import com.vk.auth.verification.base.CodeState;
import kotlin.Unit;
import com.vk.stat.scheme.SchemeStat;

import app.auth.ui.AuthPresenter;

import kotlin.NoWhenBranchMatchedException;

public final class SmsCheckFragment extends BaseCheckFragment implements SmsView {

    @Override
    public AuthPresenter createPresenter(Bundle bundle) {
        CodeState codeState = this.codeState;
        String paramString = getSid();
        CheckPresenterInfo info = getCheckPresenterInfo();
        // The lambda lets the presenter launch activities for result without holding the fragment;
        // it always returns Unit.
        return new SmsPresenter(codeState, bundle, paramString, info, (intent, requestCode) -> { startActivityForResult(intent, requestCode); return Unit.INSTANCE; });
    }

    @Override
    public void inject() {
        ((SmsPresenterProvider) getPresenter()).attachView(this);
    }

    @Override
    public SchemeStat.EventScreen getEventScreen() {
        CheckPresenterInfo checkPresenterInfo = getCheckPresenterInfo();
        if (checkPresenterInfo instanceof CheckPresenterInfo.Validation) {
            return SchemeStat.EventScreen.VERIFICATION_PHONE_VERIFY;
        }
        if (checkPresenterInfo instanceof CheckPresenterInfo.Auth) {
            return SchemeStat.EventScreen.PHONE_2FA_VERIFY;
        }
        if (checkPresenterInfo instanceof CheckPresenterInfo.SignUp) {
            return SchemeStat.EventScreen.REGISTRATION_PHONE_VERIFY;
        }
        // Any info other than Validation, Auth or SignUp, null included, throws here rather than
        // falling back to a default screen.
        throw new NoWhenBranchMatchedException();
    }

}
