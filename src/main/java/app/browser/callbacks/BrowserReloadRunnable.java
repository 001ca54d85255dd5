/*
 * Runnable that calls refresh(true) on the browser view's style controller, so the refresh can be
 * posted to run later.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

public final class BrowserReloadRunnable implements Runnable {
    public final VkBrowserView browserView;

    public BrowserReloadRunnable(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void run() {
        this.browserView.styleController.refresh(true);
    }
}
