/*
 * Sends a tap on the login control to the fragment's presenter, which builds a password-grant
 * request from the typed login and password and records the tap.
 */
package app.auth.loginpass;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.init.loginpass.EnterLoginPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final EnterLoginPasswordFragment fragment;

    public LoginClickListener(EnterLoginPasswordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment baseAuthFragment = this.fragment;
        EnterLoginPasswordFragment.a aVar = EnterLoginPasswordFragment.B0;
        // Fails if the fragment is null or if its presenter is not an EnterLoginPasswordPresenter.
        Intrinsics.checkNotNullParameter(baseAuthFragment, "this$0");
        ((EnterLoginPasswordPresenter) baseAuthFragment.getPresenter()).submitLogin();
    }
}
