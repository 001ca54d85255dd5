/*
 * Sends the result of an API call back to the mini app under CALL_API_METHOD, tagged with the
 * requestId captured at construction. Only the "response" member of the incoming object is copied
 * into a fresh object and other members are dropped. When "response" is absent, opt returns null
 * and put with null removes the key, so an empty object is sent.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResponseConsumer implements Consumer {
    public final JsVkBrowserCoreBridge bridge;
    public final String requestId;

    public ApiResponseConsumer(JsVkBrowserCoreBridge jsVkBrowserCoreBridge, String requestId) {
        this.bridge = jsVkBrowserCoreBridge;
        this.requestId = requestId;
    }

    @Override
    public final void accept(Object value) throws JSONException {
        JsVkBrowserCoreBridge jsVkBrowserCoreBridge = this.bridge;
        String requestId = this.requestId;
        JSONObject jSONObject = (JSONObject) value;
        Intrinsics.checkNotNullParameter(jsVkBrowserCoreBridge, "this$0");
        jsVkBrowserCoreBridge.sendResult(JsApiMethodType.CALL_API_METHOD, new JSONObject().put("response", jSONObject.opt("response")), requestId);
    }
}
