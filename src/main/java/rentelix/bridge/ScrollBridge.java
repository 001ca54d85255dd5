package rentelix.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import webapp.error.ClientError;
import webapp.error.ReasonUnsupportedPlatform;

import kotlin.jvm.internal.Intrinsics;

public interface ScrollBridge extends JsonBridge {
    /**
     * Прокрутка внутри Миниапп.
     */
    @JavascriptInterface
    void RenteLixScroll(String json);

    public final static class ScrollBridgeHelper {
        /**
         * Отвечает событием RenteLixScrollFailed: платформа не поддерживается.
         */
        @JavascriptInterface
        public static void RenteLixScroll(ScrollBridge bridge, String json) {
            Intrinsics.checkNotNullParameter(bridge, "this");
            ClientError clientError = new ClientError(null, new ClientError.Reason.UnsupportedPlatform(new ReasonUnsupportedPlatform(0, null, null, 7)), null, 5);

            JsonObject jsonObj = new JsonObject();
            // The payload has the form {"data": <serialized ClientError>, "type":
            // "RenteLixScrollFailed"}, so the web side can match it by type.
            jsonObj.add("data", new Gson().toJsonTree(clientError));
            jsonObj.addProperty("type", "RenteLixScrollFailed");

            String jsonStr = jsonObj.toString();
            Intrinsics.checkNotNullExpressionValue(jsonStr, "json.toString()");
            bridge.sendJson(jsonStr);
        }
    }
}
