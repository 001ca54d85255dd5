/*
 * Receives the raw ad response string from a stream and forwards it to the mini app as the GET_ADS
 * result. The string is parsed with JSONObject, so text that is not a JSON object throws
 * JSONException out of accept and no response is sent.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsResponseConsumer implements Consumer {
    public final JsVkBrowserBridge bridge;

    public AdsResponseConsumer(JsVkBrowserBridge jsVkBrowserBridge) {
        this.bridge = jsVkBrowserBridge;
    }

    @Override
    public final void accept(Object value) throws JSONException {
        JsVkBrowserBridge jsVkBrowserBridge = this.bridge;
        Intrinsics.checkNotNullParameter(jsVkBrowserBridge, "this$0");
        AppUtilsKt.sendResponse(jsVkBrowserBridge, JsApiMethodType.GET_ADS, new JSONObject((String) value), null);
    }
}
