/*
 * Sends a tap on the forgot-password control to the presenter of the fragment given at
 * construction.
 */
package app.auth.loginpass;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.init.loginpass.EnterLoginPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forgot-password tap. The presenter's onForgotPasswordClick starts silent-auth login with the typed login and records
 * the tap.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final EnterLoginPasswordFragment fragment;

    public ForgotPasswordClickListener(EnterLoginPasswordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        BaseAuthFragment baseAuthFragment = this.fragment;
        EnterLoginPasswordFragment.a aVar = EnterLoginPasswordFragment.B0;
        // Throws if the fragment is null. The presenter is then cast to
        // EnterLoginPasswordPresenter, so any other presenter type fails with ClassCastException.
        Intrinsics.checkNotNullParameter(baseAuthFragment, "this$0");
        ((EnterLoginPasswordPresenter) baseAuthFragment.getPresenter()).onForgotPasswordClick();
    }
}
