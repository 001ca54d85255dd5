/*
 * Logs any throwable through WebLogger at level 4 with a fixed message and does nothing else; one
 * shared INSTANCE serves every caller because it holds no state.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.core.utils.WebLogger;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Throwable throwable) {
        Throwable error = throwable;
        VkBrowserView.a companion = VkBrowserView.D;
        WebLogger.INSTANCE.getLogger().log(4, "An error occurred", error);
    }
}
