/*
 * Success subscriber for STORAGE_GET_KEYS: it puts the emitted JSONArray under "keys" and sends it
 * as the result, tagged with the callback id given at construction. The reply has the same shape
 * as the STORAGE_GET reply and differs only in method type.
 */
package app.browser.bridge.handlers2;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class StorageGetKeysConsumer implements Consumer {
    public final String callbackId;
    public final StorageKeysHandler owner;

    public StorageGetKeysConsumer(StorageKeysHandler storageKeysHandler, String callbackId) {
        this.owner = storageKeysHandler;
        this.callbackId = callbackId;
    }

    @Override
    public final void accept(Object obj) throws JSONException {
        StorageKeysHandler handler = this.owner;
        String callbackId = this.callbackId;
        JSONArray keys = (JSONArray) obj;
        JSONObject json = new JSONObject();
        json.put("keys", keys);
        BridgeDispatcher dispatcher = handler.bridge;
        // Skipped when no bridge is attached, so the keys are lost.
        if (dispatcher != null) {
            dispatcher.sendResult(JsApiMethodType.STORAGE_GET_KEYS, json, callbackId);
        }
    }
}
