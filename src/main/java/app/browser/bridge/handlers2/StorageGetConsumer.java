/*
 * Success subscriber for STORAGE_GET: it wraps the emitted JSONArray as {"keys": array} and sends
 * it under the callback id captured when the consumer was created, so the result is tied to the
 * call that asked for it.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class StorageGetConsumer implements Consumer {
    public final String callbackId;
    public final StorageGetHandler owner;

    public StorageGetConsumer(StorageGetHandler storageGetHandler, String callbackId) {
        this.owner = storageGetHandler;
        this.callbackId = callbackId;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        StorageGetHandler handler = this.owner;
        String callbackId = this.callbackId;
        JSONArray keys = (JSONArray) obj;
        JSONObject json = new JSONObject();
        json.put("keys", keys);
        BridgeDispatcher dispatcher = handler.bridge;
        // Without a bridge, the result is dropped.
        if (dispatcher != null) {
            dispatcher.sendResult(JsApiMethodType.STORAGE_GET, json, callbackId);
        }
    }
}
