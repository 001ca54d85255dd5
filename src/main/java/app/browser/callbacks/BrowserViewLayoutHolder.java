/*
 * Holds a FrameLayout and a VkBrowserView in final fields set once by the constructor, typed as
 * the browser view's LayoutListener.
 */
package app.browser.callbacks;

import android.widget.FrameLayout;

import com.vk.superapp.browser.ui.VkBrowserView;

public final class BrowserViewLayoutHolder implements VkBrowserView.LayoutListener {
    public final FrameLayout layout;
    public final VkBrowserView view;

    public BrowserViewLayoutHolder(FrameLayout layout, VkBrowserView view) {
        this.layout = layout;
        this.view = view;
    }

}
