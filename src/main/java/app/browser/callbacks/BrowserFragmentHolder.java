/*
 * Themed implementation that holds a browser fragment and defines no methods beyond its
 * constructor.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserFragment;

import app.ui.theme.Themed;

public final class BrowserFragmentHolder implements Themed {
    public final VkBrowserFragment fragment;

    public BrowserFragmentHolder(VkBrowserFragment fragment) {
        this.fragment = fragment;
    }
}
