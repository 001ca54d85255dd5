/*
 * Focus listener for the email field that forwards each focus change to the fragment's presenter
 * as onFocusChanged(hasFocus).
 */
package app.auth.email;

import android.view.View;

import com.vk.auth.base.BaseAuthFragment;
import com.vk.auth.email.VkEnterEmailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final VkEnterEmailFragment fragment;
    public EmailFocusListener(VkEnterEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BaseAuthFragment this$0 = fragment;
        // The presenter is cast to SuggestsPresenter on every focus change; a presenter of another
        // type fails with ClassCastException.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((SuggestsPresenter) this$0.getPresenter()).onFocusChanged(hasFocus);
    }
}
