/*
 * Answers a story-app subscription request by sending the received access key back to the page as
 * {"result": true, "access_key": key} under SEND_STORY_APP_SUBSCRIBE_STORY_APP.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;

import app.superapp.util.AppUtilsKt;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.functions.Consumer;

public final class LoginConfirmationAuthPresenter implements Consumer {
   public final JsVkBrowserCoreBridge bridge;

   public LoginConfirmationAuthPresenter(JsVkBrowserCoreBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object value) throws JSONException {
      String accessKey = (String) value;
      JSONObject result = new JSONObject().put("result", true);
      // JSONObject.put returns the object it was called on, so key and result are the same JSON
      // object holding both fields.
      JSONObject key = result.put("access_key", accessKey);
      JsApiMethodType type = JsApiMethodType.SEND_STORY_APP_SUBSCRIBE_STORY_APP;
      // 4: default-argument mask of the Kotlin call
      AppUtilsKt.sendResponse(this.bridge, type, key, null);
   }
}
