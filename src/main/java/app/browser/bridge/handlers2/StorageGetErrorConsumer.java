/*
 * Error subscriber for STORAGE_GET: it discards the Throwable and sends UNKNOWN_ERROR, so every
 * storage failure looks the same to the web app.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class StorageGetErrorConsumer implements Consumer {
    public final StorageGetHandler owner;

    public StorageGetErrorConsumer(StorageGetHandler storageGetHandler) {
        this.owner = storageGetHandler;
    }

    @Override
    public final void accept(Object obj) {
        StorageGetHandler handler = this.owner;
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = handler.bridge;
        // Nothing is sent when the handler has no bridge.
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.STORAGE_GET, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
        }
    }
}
