/*
 * Sends the outcome of a storage write back to the web app as {"result": <boolean>}, tagged with
 * the callback id that StorageSetHandler captured.
 */
package app.browser.bridge.handlers2;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import io.reactivex.rxjava3.functions.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public final class StorageSetResultConsumer implements Consumer<Boolean> {
    public final StorageSetHandler handler;
    /**
     * Holds the callback id parsed from the original request; it may be null.
     */
    public final String oneTimeCode;

    public StorageSetResultConsumer(StorageSetHandler storageSetHandler, String str) {
        this.handler = storageSetHandler;
        this.oneTimeCode = str;

    }

    @Override
    public final void accept(Boolean t) throws JSONException {
        JSONObject result = new JSONObject();
        // Unboxing means a null emission would throw here, before any reply is sent.
        result.put("result", t.booleanValue());
        BridgeDispatcher bridge = this.handler.bridge;
        if (bridge != null) {
            bridge.sendResult(JsApiMethodType.STORAGE_SET, result, this.oneTimeCode);
        }
    }
}
