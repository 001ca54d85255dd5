/*
 * Shortcut view that gives the shortcut controller an Activity by resolving the browser view's
 * context with findActivity on every call, without caching the result.
 */
package app.browser.callbacks;

import android.app.Activity;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.ui.shortcats.ShortcutController;
import com.vk.superapp.browser.ui.VkBrowserView;

public final class ShortcutActivityProvider implements ShortcutController.ShortcutView {
    public final VkBrowserView browserView;

    public ShortcutActivityProvider(VkBrowserView view) {
        this.browserView = view;
    }

    public Activity getActivity() {
        return AppUtilsKt.findActivity(this.browserView.context);
    }
}
