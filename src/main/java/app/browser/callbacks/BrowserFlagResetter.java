/*
 * Rx action whose run clears the requestInProgress flag on the given browser view and changes no
 * other state.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Action;

public final class BrowserFlagResetter implements Action {
    public final VkBrowserView browserView;

    public BrowserFlagResetter(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void run() {
        this.browserView.requestInProgress = false;
    }
}
