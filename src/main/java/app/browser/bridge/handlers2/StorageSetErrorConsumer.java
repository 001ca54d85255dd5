/*
 * Rx error consumer for storage writes. It replaces any throwable with a generic UNKNOWN_ERROR for
 * STORAGE_SET, so the cause is not passed to the web app.
 */
package app.browser.bridge.handlers2;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.functions.Consumer;

public final class StorageSetErrorConsumer implements Consumer<Throwable> {
    public final StorageSetHandler handler;

    public StorageSetErrorConsumer(StorageSetHandler storageSetHandler) {
        this.handler = storageSetHandler;
    }

    @Override
    public final void accept(Throwable t) {
        JsVkBrowserCoreBridge bridge = this.handler.bridge;
        if (bridge != null) {
            AppUtilsKt.sendError(bridge, JsApiMethodType.STORAGE_SET, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
        }
    }
}
