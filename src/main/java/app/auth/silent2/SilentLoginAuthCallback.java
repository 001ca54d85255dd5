/*
 * Implements VkJalsaVelHandler.AuthSession while holding the silent login presenter. It declares
 * no methods of its own, so it only carries that presenter reference.
 */
package app.auth.silent2;

import com.vk.auth.ui.fastlogin.VkJalsaVelHandler;
import com.vk.auth.ui.silent.VkSilentLoginPresenter;

public final class SilentLoginAuthCallback implements VkJalsaVelHandler.AuthSession {
    public final VkSilentLoginPresenter presenter;

    public SilentLoginAuthCallback(VkSilentLoginPresenter vkSilentLoginPresenter) {
        this.presenter = vkSilentLoginPresenter;
    }
}
