/*
 * Handles a restore-account click on the ask-password view by queuing a funnel event for the UI
 * thread and then calling the presenter router's showError.
 */
package app.auth.password;

import android.view.View;

import com.vk.auth.ui.password.askpassword.VkAskPasswordView;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToRestoreAccount1;
import com.vk.superapp.core.utils.ThreadUtils;

public final class RestoreAccountClickListener implements View.OnClickListener {
    public final VkAskPasswordView view;

    public RestoreAccountClickListener(VkAskPasswordView vkAskPasswordView) {
        this.view = vkAskPasswordView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VkAskPasswordView this$0 = this.view;
        PasswordPresenter passwordPresenter = this$0.presenter;
        // The action is built with a null argument and wrapped in a second funnel object before it
        // is queued.
        RegistrationFunnelOnProceedToRestoreAccount1 proceedAction = new RegistrationFunnelOnProceedToRestoreAccount1(null);
        // The funnel event is handed to ThreadUtils.runOnUiThread. The router's showError is then called in
        // the same click.
        ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(proceedAction));
        // Called directly rather than through runOnUiThread, so it does not depend on when the
        // queued funnel event runs.
        passwordPresenter.router.showError();
    }
}
