/*
 * Handles a failed add-to-community attempt in two steps. It first shows the common network error
 * text to the user through the dialog helper. It then sends an AddToCommunity event to the web app
 * that carries an AddToCommunityFailed response.
 */
package app.browser.callbacks;

import android.content.Context;

import app.bridge.events.BridgeResultFactory;
import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import rentelix.response.AddToCommunityFailed;

import com.my.mygamesapp.R;
import com.vk.superapp.browser.ui.VkBrowserView;
import com.vk.superapp.js.bridge.events.EventNames;

import io.reactivex.rxjava3.functions.Consumer;

public final class CommunityNetworkErrorConsumer implements Consumer<Throwable> {
    public final VkBrowserView browserView;

    public CommunityNetworkErrorConsumer(VkBrowserView vkBrowserView) {
        this.browserView = vkBrowserView;
    }

    @Override
    public final void accept(Throwable throwable) {
        VkBrowserView vkBrowserView = this.browserView;
        Throwable error = throwable;
        AlertDialogHelper helper = ServiceLocator.getDialogHelper();
        Context context = vkBrowserView.context;
        MessageUtils.showStringResource(context, R.string.vk_common_network_error,
                "context.getString(R.stri\u2026.vk_common_network_error)", helper);
        BrowserPresenter browserPresenter = vkBrowserView.presenter;
        EventNames eventNames = EventNames.AddToCommunity;
        BridgeResultFactory bridgeResultFactory = BridgeResultFactory.INSTANCE;
        // The error result inside that response is built by BridgeResultFactory from the event
        // name, the presenter and the caught throwable, so the failure data the web side receives
        // comes from the actual error.
        browserPresenter.sendRequest(eventNames, new AddToCommunityFailed(null, bridgeResultFactory.buildWebErrorResult(eventNames, browserPresenter, error), 1));
    }
}
