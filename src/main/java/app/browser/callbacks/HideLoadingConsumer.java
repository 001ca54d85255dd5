/*
 * A Consumer that hides the browser view's loading indicator on every value it receives. The
 * Boolean is only cast and never read, so true and false both hide it.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingConsumer implements Consumer {
    public final VkBrowserView browserView;

    @Override
    public final void accept(Object obj) {
        VkBrowserView browserView = this.browserView;
        Boolean isLoading = (Boolean) obj;

        Intrinsics.checkNotNullParameter(browserView, "this$0");
        browserView.loadingView.setLoadingVisible(false);
    }

    public HideLoadingConsumer(VkBrowserView browserView) {
        this.browserView = browserView;
    }
}
