/*
 * Error subscriber for STORAGE_GET_KEYS: whatever the Throwable, the web app receives
 * UNKNOWN_ERROR. Unlike the success path, no callback id is given here.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class StorageGetKeysErrorConsumer implements Consumer {
    public final StorageKeysHandler owner;

    public StorageGetKeysErrorConsumer(StorageKeysHandler storageKeysHandler) {
        this.owner = storageKeysHandler;
    }

    @Override
    public final void accept(Object obj) {
        StorageKeysHandler handler = this.owner;
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = handler.bridge;
        // With a null bridge, the error goes unreported.
        if (jsVkBrowserCoreBridge != null) {
            AppUtilsKt.sendError(jsVkBrowserCoreBridge, JsApiMethodType.STORAGE_GET_KEYS, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
        }
    }
}
