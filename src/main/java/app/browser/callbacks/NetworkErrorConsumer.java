/*
 * Sorts errors from a browser request into three outcomes, with showMessage deciding only whether
 * the user sees a network error notice.
 */
package app.browser.callbacks;

import android.content.Context;

import com.my.mygamesapp.R;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.core.utils.WebLogger;

import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class NetworkErrorConsumer implements Consumer<Throwable> {
    /**
     * Has no effect on errors that lead to a refresh.
     */
    public final boolean showMessage;
    public final VkBrowserView browserView;

    public NetworkErrorConsumer(boolean showMessage, VkBrowserView vkBrowserView) {
        this.showMessage = showMessage;
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        boolean showMessage = this.showMessage;
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        // A VKApiExecutionException with code -1 goes to the else branch: it shows a notice when
        // showMessage is true, does nothing otherwise, and never refreshes. Any other API code
        // refreshes b_3 without logging, and a non-API error, for example an IOException, is
        // logged and then refreshes b_3.
        if (!(error instanceof VKApiExecutionException) || ((VKApiExecutionException) error).getCode() != -1) {
            if (!(error instanceof VKApiExecutionException)) {
                WebLogger.INSTANCE.getLogger().log(4, "An error occurred", error);
            }
            vkBrowserView.b_3.refresh();
        } else if (showMessage) {
            AlertDialogHelper helper = ServiceLocator.getDialogHelper();
            Context context = vkBrowserView.context;
            MessageUtils.showStringResource(context, R.string.vk_apps_common_network_error,
                    "context.getString(R.stri\u2026pps_common_network_error)", helper);
        }
    }
}
