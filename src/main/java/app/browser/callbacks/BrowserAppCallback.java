/*
 * Consumer for a loaded WebApiApplication. It stores the app in the browser view's data provider
 * first and then passes it to the optional callback, so the provider already holds the app when
 * the callback runs.
 */
package app.browser.callbacks;

import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class BrowserAppCallback implements Consumer {
    public final VkBrowserView browserView;
    public final Function1 callback;

    public BrowserAppCallback(VkBrowserView view, Function1 callback) {
        this.browserView = view;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        WebApiApplication application = (WebApiApplication) obj;
        this.browserView.dataProvider.setApp(application);
        if (this.callback != null) {
            this.callback.invoke(application);
        }
    }
}
