/*
 * A shared singleton Callable that loads settings through the service locator with the flag false
 * when call runs, and returns what the load returns.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import java.util.concurrent.Callable;

import app.superapp.bridge.ServiceLocator;

public final class LoadSettingsCallable implements Callable {
    public static final LoadSettingsCallable INSTANCE = new LoadSettingsCallable();

    @Override
    public final Object call() {
        VkBrowserView.Companion companion = VkBrowserView.Companion;
        return ServiceLocator.getSettings().loadSettings(false);
    }
}
