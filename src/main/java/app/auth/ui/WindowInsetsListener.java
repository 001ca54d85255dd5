/*
 * Passes window insets applied to a view to the fragment's StatusBarController and returns them
 * unchanged, so the insets passed on are neither consumed nor altered.
 */
package app.auth.ui;

import android.view.View;
import android.view.WindowInsets;

import app.auth.phone.StatusBarController;

import com.vk.auth.base.BaseAuthFragment;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public final BaseAuthFragment fragment;

    public WindowInsetsListener(BaseAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        BaseAuthFragment fragment = this.fragment;
        // The controller is fetched on every callback rather than cached, so each call uses
        // whatever getStatusBarController returns at that moment.
        StatusBarController controller = fragment.getStatusBarController();
        controller.handleWindowInsets(insets);
        return insets;
    }

}
