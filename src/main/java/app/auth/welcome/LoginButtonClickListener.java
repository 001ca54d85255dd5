/*
 * Handles a tap on the login control of the sign-in method screen. It calls openLogin(false) on
 * what the presenter's y() returns, then records the tap as LOGIN_BUTTON under CHOOSE_METHOD and
 * DEFAULT.
 */
package app.auth.welcome;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.init.welcome.ChooseAuthMethodFragment;
import com.vk.auth.main.AuthStatSender;

import kotlin.jvm.internal.Intrinsics;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final ChooseAuthMethodFragment fragment;

    public LoginButtonClickListener(ChooseAuthMethodFragment chooseAuthMethodFragment) {
        this.fragment = chooseAuthMethodFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment baseAuthFragment = this.fragment;
        int i2 = ChooseAuthMethodFragment.n0;
        Intrinsics.checkNotNullParameter(baseAuthFragment, "this$0");
        // The fragment is null-checked first. Its presenter must be a ChooseAuthMethodPresenter,
        // or the cast fails before anything is opened or recorded.
        ChooseAuthMethodPresenter chooseAuthMethodPresenter = (ChooseAuthMethodPresenter) baseAuthFragment.getPresenter();
        chooseAuthMethodPresenter.y().openLogin(false);
        chooseAuthMethodPresenter.authStatSender.onElementClick(AuthStatSender.Screen.CHOOSE_METHOD, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.LOGIN_BUTTON);
    }
}
