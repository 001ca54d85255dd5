/*
 * Forwards each window-insets dispatch to a StatusBarController for keyboard tracking, then lets
 * the stored view apply its own default inset handling, and returns the insets unchanged.
 */
package app.auth.phone;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final StatusBarController controller;
    public final View view;

    public InsetsListener(StatusBarController statusBarController, View view) {
        this.controller = statusBarController;
        this.view = view;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        StatusBarController statusBarController = this.controller;
        // The stored view is used rather than v, so the view given at construction always gets the
        // insets.
        View target = this.view;
        statusBarController.handleWindowInsets(windowInsets);
        target.onApplyWindowInsets(windowInsets);
        return windowInsets;
    }
}
