/*
 * Reports the outcome of a file download to the page. A success pair becomes {"result": true} for
 * DOWNLOAD_FILE. A failure pair becomes an UNKNOWN_ERROR whose detail text is the numeric error
 * code.
 */
package app.browser.bridge.callbacks;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.bridge.events.BridgeDispatcher;
import app.superapp.util.AppUtilsKt;
import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.rxjava3.functions.Consumer;

public final class DownloadFileConsumer implements Consumer {
   public final JsVkBrowserCoreBridge bridge;
   public final String requestId;

   public DownloadFileConsumer(JsVkBrowserCoreBridge bridge, String requestId) {
      this.bridge = bridge;
      this.requestId = requestId;
   }

   @Override
   public final void accept(Object value) throws JSONException {
      BridgeDispatcher dispatcher = this.bridge;
      String requestId = this.requestId;
      Pair pair = (Pair) value;
      // first: whether the download succeeded, second: the error code
      if ((Boolean) pair.getFirst()) {
         JsApiMethodType type = JsApiMethodType.DOWNLOAD_FILE;
         JSONObject result = new JSONObject().put("result", true);
         dispatcher.sendResult(type, result, requestId);
      } else {
         // The error code goes out as its decimal string, so a pair of (false, 404) sends "404"
         // under UNKNOWN_ERROR; the remaining arguments are passed as null.
         AppUtilsKt.sendError(dispatcher, JsApiMethodType.DOWNLOAD_FILE, VkAppsErrors.Client.UNKNOWN_ERROR, String.valueOf(((Number) pair.getSecond()).intValue()), null, null);
      }
   }
}
