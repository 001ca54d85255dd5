/*
 * Handles the buttons of a modal action dialog over the ask-password view: each click first ends
 * the screen's funnel tracking, then the negative button cancels and the positive one clears the
 * password, both through the presenter's router.
 */
package app.auth.password;

import com.vk.auth.ui.password.askpassword.VkAskPasswordView;

import com.vk.core.ui.bottomsheet.ModalBottomSheet.ActionDialogListener;
import app.auth.ui.ScreenFunnelTracker;

public final class DialogButtonListener implements ActionDialogListener {
    public final ScreenFunnelTracker eventDelegate;
    public final VkAskPasswordView view;

    public DialogButtonListener(ScreenFunnelTracker screenFunnelTracker, VkAskPasswordView vkAskPasswordView) {
        this.eventDelegate = screenFunnelTracker;
        this.view = vkAskPasswordView;
    }

    @Override
    public final void onButtonClick(int i2) {
        ScreenFunnelTracker eventDelegate = this.eventDelegate;
        VkAskPasswordView this$0 = this.view;
        // Runs for every button value, including values neither branch handles.
        eventDelegate.trackFinish();
        // -1 is the positive button, -2 the negative one
        if (i2 != -2) {
            if (i2 == -1) {
                this$0.presenter.router.clearPassword();
                return;
            }
            // Any other button value ends here with only the tracking done.
            return;
        }
        this$0.presenter.router.cancel();
    }
}
