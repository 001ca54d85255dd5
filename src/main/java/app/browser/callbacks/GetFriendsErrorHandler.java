/*
 * Error consumer for GET_FRIENDS that ignores the emitted error and always sends the presenter an
 * UNKNOWN_ERROR client error, so the web app gets a fixed code and not the original exception.
 */
package app.browser.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.ui.VkBrowserView;

import app.superapp.util.AppUtilsKt;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetFriendsErrorHandler implements Consumer {
    public final VkBrowserView browserView;

    public GetFriendsErrorHandler(VkBrowserView view) {
        this.browserView = view;
    }

    @Override
    public final void accept(Object obj) {
        AppUtilsKt.sendPresenterError(this.browserView.presenter, JsApiMethodType.GET_FRIENDS, VkAppsErrors.Client.UNKNOWN_ERROR, null);
    }
}
