/*
 * Close click handler that forwards to the presenter's onButtonClick, the same call the retry
 * listener makes; the clicked View argument is not used.
 */
package app.auth.silent2;

import android.view.View;

import com.vk.auth.ui.silent.VkSilentLoginView;

public final class SilentLoginCloseClickListener implements View.OnClickListener {
    public final VkSilentLoginView view;

    public SilentLoginCloseClickListener(VkSilentLoginView vkSilentLoginView) {
        this.view = vkSilentLoginView;
    }

    @Override
    public final void onClick(View view) {
        VkSilentLoginView loginView = this.view;
        loginView.presenter.onButtonClick();
    }
}
