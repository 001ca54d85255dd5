/*
 * On success, answers GET_AUTH_TOKEN with a JSON object holding access_token, taken from the
 * ApiResponse, and scope, the string fixed when this callback was built.
 */
package app.browser.bridge.callbacks;

import app.token.result.ApiResponse;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetAuthTokenCallback implements Consumer {
   /**
    * Echoed back unchanged; the response itself is not consulted for the scope.
    */
   public final String scope;
   public final JsVkBrowserCoreBridge bridge;

   public GetAuthTokenCallback(String scope, JsVkBrowserCoreBridge bridge) {
      this.scope = scope;
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) throws JSONException {
      String scope = this.scope;
      JsVkBrowserCoreBridge bridge = this.bridge;
      ApiResponse response = (ApiResponse) value;
      Intrinsics.checkNotNullParameter(scope, "$scope");
      Intrinsics.checkNotNullParameter(bridge, "this$0");
      JSONObject json = new JSONObject();
      // A null access token would drop the access_token key, because JSONObject.put removes a key
      // when given null.
      json.put("access_token", response.accessToken);
      json.put("scope", scope);
      AppUtilsKt.sendResponse(bridge, JsApiMethodType.GET_AUTH_TOKEN, json, null);
   }
}
