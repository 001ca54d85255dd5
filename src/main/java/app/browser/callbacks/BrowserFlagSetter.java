package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Sets requestInProgress once the subscription starts; the Disposable it receives is not kept.
 */
public final class BrowserFlagSetter implements Consumer<Disposable> {
    public final VkBrowserView browserView;

    public BrowserFlagSetter(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Disposable disposable) {
        VkBrowserView vkBrowserView = this.browserView;
        vkBrowserView.requestInProgress = true;
    }
}
