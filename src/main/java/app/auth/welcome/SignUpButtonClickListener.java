/*
 * Handles a tap on the sign-up control of the sign-in method screen. It calls k() on what the
 * presenter's C() returns, then records the tap as SIGN_UP_BUTTON under CHOOSE_METHOD and DEFAULT.
 */
package app.auth.welcome;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.init.welcome.ChooseAuthMethodFragment;
import com.vk.auth.main.AuthStatSender;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpButtonClickListener implements View.OnClickListener {
    public final ChooseAuthMethodFragment fragment;

    public SignUpButtonClickListener(ChooseAuthMethodFragment chooseAuthMethodFragment) {
        this.fragment = chooseAuthMethodFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment baseAuthFragment = this.fragment;
        int i2 = ChooseAuthMethodFragment.n0;
        Intrinsics.checkNotNullParameter(baseAuthFragment, "this$0");
        // The fragment is null-checked first. Its presenter must be a ChooseAuthMethodPresenter,
        // or the cast fails before anything runs.
        ChooseAuthMethodPresenter chooseAuthMethodPresenter = (ChooseAuthMethodPresenter) baseAuthFragment.getPresenter();
        chooseAuthMethodPresenter.C().k();
        chooseAuthMethodPresenter.authStatSender.onElementClick(AuthStatSender.Screen.CHOOSE_METHOD, AuthStatSender.Status.DEFAULT, AuthStatSender.Element.SIGN_UP_BUTTON);
    }
}
