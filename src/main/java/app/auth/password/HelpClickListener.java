/*
 * Click listener bound to an ask-password view; a click asks the presenter's view to clear the
 * entered password and does nothing else.
 */
package app.auth.password;

import android.view.View;

import com.vk.auth.ui.password.askpassword.VkAskPasswordView;

public final class HelpClickListener implements View.OnClickListener {
    public final VkAskPasswordView view;

    public HelpClickListener(VkAskPasswordView vkAskPasswordView) {
        this.view = vkAskPasswordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkAskPasswordView this$0 = this.view;
        this$0.presenter.view.clearPassword();
    }
}
