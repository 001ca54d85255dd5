/*
 * Maps the three outcomes reported through AlertDialogHelper.Callback to replies for OPEN_APP.
 * Invalid parameters and an inactive screen become client errors of those kinds, and success
 * resolves the call with result true. When showOnSuccess was set, success also passes an empty
 * JsonResult to the bridge's handleResult, with true as the second argument.
 */
package app.browser.bridge.callbacks;

import app.browser.data.JsonResult;
import app.superapp.bridge.AlertDialogHelper;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import org.json.JSONObject;

public final class OpenAppCallback implements AlertDialogHelper.Callback {
   public final JsVkBrowserCoreBridge bridge;
   /**
    * Set at construction; only onSuccess reads it.
    */
   public final boolean showOnSuccess;

   public OpenAppCallback(JsVkBrowserCoreBridge bridge, boolean showOnSuccess) {
      this.bridge = bridge;
      this.showOnSuccess = showOnSuccess;
   }

   @Override
   public void onInvalidParams() {
      AppUtilsKt.sendError(
         this.bridge,  JsApiMethodType.OPEN_APP,  VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
   }

   @Override
   public void onInactiveScreen() {
      AppUtilsKt.sendError(
         this.bridge,  JsApiMethodType.OPEN_APP,  VkAppsErrors.Client.INACTIVE_SCREEN, null, null, null);
   }

   @Override
   public void onSuccess() {
      try {
         JsVkBrowserCoreBridge bridge = this.bridge;
         JSONObject json = new JSONObject();
         AppUtilsKt.sendResponse(this.bridge, JsApiMethodType.OPEN_APP, json.put("result", true), null);
         // The OPEN_APP response is sent before handleResult runs, so the page has its answer even
         // if handleResult throws.
         if (this.showOnSuccess) {
            bridge.handleResult(new JsonResult(new JSONObject()), true);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
