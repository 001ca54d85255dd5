/*
 * Retry click handler that calls the presenter's onButtonClick, exactly like the close listener,
 * so both buttons lead to one presenter call; the View argument is unused.
 */
package app.auth.silent2;

import android.view.View;

import com.vk.auth.ui.silent.VkSilentLoginView;

public final class SilentLoginRetryClickListener implements View.OnClickListener {
    public final VkSilentLoginView view;

    public SilentLoginRetryClickListener(VkSilentLoginView vkSilentLoginView) {
        this.view = vkSilentLoginView;
    }

    @Override
    public final void onClick(View view) {
        VkSilentLoginView loginView = this.view;
        loginView.presenter.onButtonClick();
    }
}
