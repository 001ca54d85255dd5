/*
 * Lets the keyboard's action key submit the login the same way the login control does, but only
 * while the fragment's q0 view is enabled.
 */
package app.auth.loginpass;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vk.auth.init.loginpass.EnterLoginPasswordFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final EnterLoginPasswordFragment fragment;

    public LoginEditorActionListener(EnterLoginPasswordFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
        EnterLoginPasswordFragment enterLoginPasswordFragment = this.fragment;
        EnterLoginPasswordFragment.a aVar = EnterLoginPasswordFragment.B0;
        Intrinsics.checkNotNullParameter(enterLoginPasswordFragment, "this$0");
        // 2 is EditorInfo.IME_ACTION_GO. Any other action returns false, so the text view applies
        // its default handling.
        if (i2 != 2) {
            return false;
        }
        // A disabled q0 returns false, so the key cannot submit while it is off. A null q0 throws
        // an uninitialized-property exception.
        View view = enterLoginPasswordFragment.q0;
        if (view != null) {
            if (!view.isEnabled()) {
                return false;
            }
            ((EnterLoginPasswordPresenter) enterLoginPasswordFragment.getPresenter()).submitLogin();
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginButton");
        throw null;
    }
}
