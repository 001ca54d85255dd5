/*
 * Answers the page's native-ad calls from ad-manager events. Hiding an ad updates the bridge's
 * native-ad state and resolves SHOW_NATIVE_ADS with result true. A failed show records the
 * provider state in the controller's stats, updates the native-ad state and sends CONNECTION_LOST
 * for SHOW_NATIVE_ADS. A positive check resolves CHECK_NATIVE_ADS with result true, and a failed
 * advertisement runs AdvertisementFailedAction on the bridge.
 */
package app.browser.bridge.callbacks;

import app.ads.AdController;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.ads.AdManager;
import app.superapp.bridge.ads.AdStats;
import app.superapp.util.AppUtilsKt;
import com.vk.superapp.api.dto.ad.AdvertisementType;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.AdvertisementFailedAction;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class NativeAdsCallback implements AdManager.AdCallback {
   public final JsVkBrowserBridge bridge;

   public NativeAdsCallback(JsVkBrowserBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public void onAdsHidden(AdvertisementType adType) {
      try {
         Intrinsics.checkNotNullParameter(adType, "adType");
         // The third argument to updateNativeAdsState is true here and false on a failed show.
         JsVkBrowserBridge.updateNativeAdsState(this.bridge, adType, true);
         JSONObject json = new JSONObject();
         AppUtilsKt.sendResponse(
            this.bridge,  JsApiMethodType.SHOW_NATIVE_ADS,  json.put("result", true), null);
      } catch (Throwable undeclared) {
         // JSONObject.put declares JSONException; rethrowing it undeclared lets these overrides
         // keep their interface signatures.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onAdsShownResult(AdvertisementType adType, boolean result) {
      try {
         Intrinsics.checkNotNullParameter(adType, "adType");
         // When result is true, the page gets a CHECK_NATIVE_ADS failure carrying result false;
         // SHOW_NATIVE_ADS is answered only on the false path.
         if (result) {
            ServiceLocator.getAdsProvider().getState();
            JSONObject json = new JSONObject();
            this.bridge
               .sendFailure(JsApiMethodType.CHECK_NATIVE_ADS, json.put("result", false));
         } else {
            AdManager adManager = this.bridge.adManager;
            AdStats stats;
            // The stats object is reached only through the bridge's ad manager cast to
            // AdController; with no manager the stats update is skipped, but the error below is
            // still sent.
            if (adManager == null) {
               stats = null;
            } else {
               stats = ((AdController) adManager).stats;
            }

            if (stats != null) {
               stats.state = ServiceLocator.getAdsProvider().getState();
            }

            JsVkBrowserBridge.updateNativeAdsState(this.bridge, adType, false);
            AppUtilsKt.sendError(
               this.bridge,  JsApiMethodType.SHOW_NATIVE_ADS,  VkAppsErrors.Client.CONNECTION_LOST, null, null, null);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void onAdsCheckedResult(AdvertisementType adType, boolean result) {
      try {
         Intrinsics.checkNotNullParameter(adType, "adType");
         // A false check result sends nothing to the page.
         if (result) {
            JSONObject json = new JSONObject();
            JsVkBrowserBridge bridge = this.bridge;
            AppUtilsKt.sendResponse(bridge, JsApiMethodType.CHECK_NATIVE_ADS, json.put("result", true), null);
         }
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /** A preloaded ad failed before the page asked for it: the user sees the error toast. */
   @Override
   public void onAdvertisementFailed(AdvertisementType adType) {
      new AdvertisementFailedAction(this.bridge).invoke();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
