/*
 * Submits the password on click by reading the current text of the ask-password view's password
 * field and passing it to the presenter's submitPassword.
 */
package app.auth.password;

import android.view.View;

import com.vk.auth.ui.password.askpassword.VkAskPasswordView;

public final class SubmitPasswordClickListener implements View.OnClickListener {
    public final VkAskPasswordView view;

    public SubmitPasswordClickListener(VkAskPasswordView vkAskPasswordView) {
        this.view = vkAskPasswordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkAskPasswordView this$0 = this.view;
        PasswordPresenter passwordPresenter = this$0.presenter;
        // The text is read at click time, so whatever the field holds at that moment is submitted.
        passwordPresenter.submitPassword(this$0.passwordView.getPassword());
    }
}
