/*
 * Dialog callback that captures the browser view, the application, short user info and a primary
 * and a secondary text at construction. Of its fields only initialized is mutable, and it starts
 * false because nothing here sets it.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.user.WebUserShortInfo;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.bridges.dialogs.DialogCallback;

public final class BrowserInfoHolder implements DialogCallback {
    public final VkBrowserView browserView;
    public final WebApiApplication application;
    public final WebUserShortInfo info;
    public boolean initialized;
    public final String primaryText;
    public final String secondaryText;

    public BrowserInfoHolder(VkBrowserView view, WebApiApplication application, WebUserShortInfo info, String primaryText, String secondaryText) {
        this.browserView = view;
        this.application = application;
        this.info = info;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
