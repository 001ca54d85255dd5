/*
 * Style callback that applies a status and navigation bar config to the browser view's style
 * controller. Only when forceUpdate is set does it also record the config in the presenter's UI
 * state.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import app.browser.title.StatusNavBarConfig;
import app.browser.statusbar.BrowserStyler;

public final class BrowserConfigListener implements BrowserStyler.StyleCallback {
    public final VkBrowserView browserView;

    public BrowserConfigListener(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public void applyConfig(StatusNavBarConfig config, boolean forceUpdate) {
        this.browserView.styleController.applyConfig(config);
        if (forceUpdate) {
            this.browserView.presenter.getState().uiState.statusNavBarConfig = config;
        }
    }
}
