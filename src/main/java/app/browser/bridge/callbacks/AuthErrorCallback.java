/*
 * Turns an error into a GET_AUTH_TOKEN failure sent through the bridge. The JSON body holds
 * error_type, set to the AUTH value, and an error_data object. A VKWebAuthException supplies its
 * type, description and redirect URI as error, error_description and error_reason. Any other
 * Throwable gets an empty error and reason, with error_description "unknown_error". Both paths log
 * the error at debug level before sending.
 */
package app.browser.bridge.callbacks;

import app.bridge.events.BridgeDispatcher;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.core.api.VKWebAuthException;
import com.vk.superapp.core.utils.WebLogger;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthErrorCallback implements Consumer {
   public final JsVkBrowserCoreBridge bridge;

   public AuthErrorCallback(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) throws JSONException {
      BridgeDispatcher dispatcher = this.bridge;
      Throwable throwable = (Throwable) value;
      VkAppsErrors.ErrorTypes errorType = VkAppsErrors.ErrorTypes.AUTH;
      Intrinsics.checkNotNullParameter(dispatcher, "this$0");
      // Only this branch can read the exception's own fields; the code from getCode goes into the
      // log line but not into the JSON sent to the page.
      if (throwable instanceof VKWebAuthException) {
         WebLogger logger = WebLogger.INSTANCE;
         String error = ((VKWebAuthException) throwable).getType();
         String description = ((VKWebAuthException) throwable).getDescription();
         String reason = ((VKWebAuthException) throwable).getRedirectUri();
         int code = ((VKWebAuthException) throwable).getCode();
         logger.debug("auth error: " + error + ' ' + description + ' ' + reason + ' ' + code);
         JsApiMethodType methodType = JsApiMethodType.GET_AUTH_TOKEN;
         description = ((VKWebAuthException) throwable).getDescription();
         error = ((VKWebAuthException) throwable).getType();
         reason = ((VKWebAuthException) throwable).getRedirectUri();
         // The chained put calls return the same object; a null getter value leaves that key out,
         // because JSONObject.put with a null value removes the mapping.
         JSONObject errorData = new JSONObject().put("error", error).put("error_description", description).put("error_reason", reason);
         JSONObject result = new JSONObject().put("error_type", errorType.getValue()).put("error_data", errorData);
         Intrinsics.checkNotNullExpressionValue(result, "JSONObject()\n           …request_id\", requestId) }");
         dispatcher.sendFailure(methodType, result);
      } else {
         WebLogger.INSTANCE.debug("auth error: " + throwable);
         JsApiMethodType methodType = JsApiMethodType.GET_AUTH_TOKEN;
         // Empty strings keep all three keys present, unlike null values, so both branches send
         // the same set of keys.
         JSONObject errorData = new JSONObject().put("error", "").put("error_description", "unknown_error").put("error_reason", "");
         JSONObject result = new JSONObject().put("error_type", errorType.getValue()).put("error_data", errorData);
         Intrinsics.checkNotNullExpressionValue(result, "JSONObject()\n           …request_id\", requestId) }");
         dispatcher.sendFailure(methodType, result);
      }
   }
}
