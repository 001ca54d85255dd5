/*
 * Answers the delegate's method from a boolean outcome: true sends {"result": true}, false sends
 * an UNKNOWN_ERROR client error, both through the delegate's bridge.
 */
package app.browser.bridge.handlers;

import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;
import com.vk.superapp.browser.internal.bridges.js.features.JsPixelDelegate;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PixelResultConsumer implements Consumer<Boolean> {

    public final JsPixelDelegate delegate;

    public PixelResultConsumer(JsPixelDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(Boolean item) {
        JsPixelDelegate delegate = this.delegate;
        // A null value throws here, so neither a response nor an error is sent.
        Intrinsics.checkNotNullExpressionValue(item, "result");
        if (item) {
            JSONObject data = MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)");
            AppUtilsKt.sendResponse(delegate.bridge, delegate.method, data, null);
        } else {
            // A false outcome carries no further detail, so the web app learns only that the call
            // failed.
            AppUtilsKt.sendError(delegate.bridge, delegate.method, VkAppsErrors.Client.UNKNOWN_ERROR, null, null, null);
        }
    }
}
