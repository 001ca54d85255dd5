/*
 * Error subscriber for the zipped widget preview requests. Whichever of the two fails, the web app
 * gets INVALID_PARAMS for SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, and the Throwable's details are not
 * forwarded.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class ShowWidgetPreviewErrorConsumer implements Consumer {
    public final ShowWidgetPreviewHandler owner;

    public ShowWidgetPreviewErrorConsumer(ShowWidgetPreviewHandler showWidgetPreviewHandler) {
        this.owner = showWidgetPreviewHandler;
    }

    @Override
    public final void accept(Object obj) {
        ShowWidgetPreviewHandler handler = this.owner;
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = handler.bridge;
        // With no bridge, no reply is sent.
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
        }
    }
}
