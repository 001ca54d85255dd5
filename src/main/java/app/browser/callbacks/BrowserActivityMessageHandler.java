/*
 * Consumer that casts the emitted value to a ResolvingResult and asks the browser activity to open
 * the resolved app at the view url of its embedded url.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserActivity;

import app.launch.model.ResolvingResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class BrowserActivityMessageHandler implements Consumer {
    public final VkBrowserActivity activity;

    public BrowserActivityMessageHandler(VkBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ResolvingResult result = (ResolvingResult) obj;
        String url = result.embeddedUrl.viewUrl;
        this.activity.openApp(result.app, url);
    }
}
