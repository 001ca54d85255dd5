/*
 * Auth callback for the silent login presenter. On finish it reports the fast download step to the
 * funnel and moves to the auth state. On skip it turns on single account mode.
 */
package app.auth.silent2;

import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;
import com.vk.registration.funnels.RegistrationFunnelDoIfCurrentScreenValid1;
import com.vk.registration.funnels.RegistrationFunnelOnProceedToFastJalsaVelDownload1;
import com.vk.superapp.core.utils.ThreadUtils;

public final class SilentLoginAuthHandler extends VkJalsaVelHandler.AuthCallback {
    public final VkSilentLoginPresenter presenter;

    @Override
    public void onFinish() {
        RegistrationFunnelOnProceedToFastJalsaVelDownload1 onProceed = RegistrationFunnelOnProceedToFastJalsaVelDownload1.INSTANCE;
        ThreadUtils.runOnUiThread(new RegistrationFunnelDoIfCurrentScreenValid1(onProceed));
        // This runs after the funnel task has been posted, and it passes the shared
        // SilentLoginAuthState.INSTANCE rather than a new object.
        VkSilentLoginPresenter.updateState(this.presenter, SilentLoginAuthState.INSTANCE);
    }

    @Override
    public void onSkip() {
        this.presenter.singleAccountMode = true;
    }

    public SilentLoginAuthHandler(VkSilentLoginPresenter vkSilentLoginPresenter) {
        this.presenter = vkSilentLoginPresenter;
    }
}
