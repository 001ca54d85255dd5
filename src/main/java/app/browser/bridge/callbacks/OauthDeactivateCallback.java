/*
 * Ignores the value it receives and resolves OAUTH_DEACTIVATE on the page with a JSON body of
 * result true.
 */
package app.browser.bridge.callbacks;

import app.superapp.util.AppUtilsKt;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class OauthDeactivateCallback implements Consumer {
   public final JsVkBrowserBridge bridge;

   public OauthDeactivateCallback(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public final void accept(Object it) {
      try {
         JsVkBrowserBridge bridge = this.bridge;
         Intrinsics.checkNotNullParameter(bridge, "this$0");
         JSONObject json = new JSONObject();
         AppUtilsKt.sendResponse(
            bridge,  JsApiMethodType.OAUTH_DEACTIVATE,  json.put("result", true), null);
      } catch (Throwable undeclared) {
         // This override declares no exceptions, so a JSONException from put is rethrown
         // undeclared rather than wrapped.
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the cast does nothing at run time
      // and the original exception object is thrown.
      throw (T) thrown;
   }
}
