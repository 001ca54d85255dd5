/*
 * Handles a failed add-to-community request. The Throwable from the Rx stream goes to
 * BridgeResultFactory, which builds a web error result for the AddToCommunity event. That result
 * is sent to the web app through the view's presenter, and then the common network error message
 * is shown through the dialog helper from ServiceLocator.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.ui.VkBrowserView;
import com.my.mygamesapp.R;
import com.vk.superapp.js.bridge.events.EventNames;

import app.bridge.events.BridgeResultFactory;
import app.browser.view.BrowserPresenter;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.bridge.ServiceLocator;
import app.util.text.MessageUtils;
import webapp.error.ClientError;
import rentelix.response.AddToCommunityFailed;
import io.reactivex.rxjava3.functions.Consumer;

public final class AddToCommunityErrorHandler implements Consumer {
    public final VkBrowserView actionContext;

    public AddToCommunityErrorHandler(VkBrowserView actionContext) {
        this.actionContext = actionContext;
    }

    @Override
    public final void accept(Object obj) {
        VkBrowserView actionContext = this.actionContext;
        // The cast assumes the stream delivers a Throwable; any other object would throw
        // ClassCastException here.
        Throwable e = (Throwable) obj;
        BrowserPresenter presenter = actionContext.presenter;
        EventNames names = EventNames.AddToCommunity;
        BridgeResultFactory factory = BridgeResultFactory.INSTANCE;
        ClientError error = factory.buildWebErrorResult(names, presenter, e);
        // The failure is sent before the message is shown, so the web app gets the error result
        // before anything appears to the user.
        presenter.sendRequest(names, new AddToCommunityFailed(null, error, 1));
        AlertDialogHelper helper = ServiceLocator.getDialogHelper();
        MessageUtils.showStringResource(actionContext.context, R.string.vk_apps_common_network_error,
                "context.getString(R.stri\u2026pps_common_network_error)", helper);
    }
}
