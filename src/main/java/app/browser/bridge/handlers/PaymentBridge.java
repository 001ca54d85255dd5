/*
 * Backs the payment-related bridge methods of a mini app. It holds the page bridge, the app state
 * and a tap-and-pay bridge taken from ServiceLocator at construction. Its activity-result listener
 * turns the outcome of the add-card screen into either a token reply or a USER_DENIED error for
 * ADD_CARD. Helpers parse a card network name from request JSON, check whether the running app may
 * call a method and test app ids against a fixed list. CanAddCardInfo is a value type compared
 * over its three fields.
 */
package app.browser.bridge.handlers;

import android.content.Context;
import android.content.Intent;

import com.vk.superapp.bridges.dto.tapandpay.VkTokenizationNetworkName;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;
import com.vk.superapp.browser.internal.utils.VkUiAppIds;
import com.vk.superapp.core.utils.WebLogger;

import app.activity.result.ActivityResultListener;
import app.browser.view2.MiniAppView;
import app.superapp.bridge.BridgeBase;
import app.superapp.bridge.ServiceLocator;
import app.superapp.util.AppUtilsKt;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;
import kotlin.collections.ArraysKt;

public final class PaymentBridge {
   /**
    * Ids of the three pay apps, boxed to Long so isPayAppId can match them against a boxed app id
    * by equals.
    */
   public static final Long[] PAY_APP_IDS = {(long) VkUiAppIds.APP_ID_VK_PAY_OLD.getId(), (long) VkUiAppIds.APP_ID_VK_PAY.getId(),
         (long) VkUiAppIds.APP_ID_VK_PAY_LOCAL.getId()};
   public final JsVkBrowserCoreBridge bridge;
   public final ActivityResultListener activityResultListener;
   public final BridgeBase client;
   public final MiniAppView.AppState presenter;
   public final Object lock;

   public PaymentBridge(JsVkBrowserCoreBridge bridge, MiniAppView.AppState presenter) {
      this.bridge = bridge;
      this.presenter = presenter;
      this.lock = new Object();
      // Construction throws if ServiceLocator has no tap-and-pay bridge yet, so the locator has to
      // be filled before any PaymentBridge is created.
      BridgeBase payBridge = ServiceLocator.googlePayTapAndPay;
      if (payBridge == null) {
         // the late-initialized bridge was never set
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("superappGooglePayTapAndPayBridge");
         throw null;
      }
      this.client = payBridge;

      this.activityResultListener = new ActivityResultListener() {
         @SuppressWarnings("unchecked")
         private <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }

         @Override
         public void onActivityResult(int requestCode, int resultCode, Intent data) {
            try {
               MiniAppView.AppState currentPresenter = PaymentBridge.this.presenter;
               if (currentPresenter != null) {
                  MiniAppView view = currentPresenter.getView();
                  if (view != null) {
                     view.showError(this);
                  }
               }

               // 10051: add-card request, -1: RESULT_OK
               if (requestCode == 10051) {
                  JSONObject result = new JSONObject();
                  // Only RESULT_OK yields a reply with the token read from the returned intent.
                  // Any other result code, such as a cancel, is reported as USER_DENIED. Request
                  // codes other than 10051 are ignored.
                  if (resultCode == -1) {
                     result.put("token", data.getStringExtra("extra_issuer_token_id"));
                     AppUtilsKt.sendResponse(PaymentBridge.this.bridge, JsApiMethodType.ADD_CARD, result, null);
                     return;
                  }
                  AppUtilsKt.sendError(PaymentBridge.this.bridge, JsApiMethodType.ADD_CARD, VkAppsErrors.Client.USER_DENIED, null, null, null);
               }
            } catch (Throwable error) {
               throw this.sneakyRethrow(error);
            }
         }
      };
   }

   /**
    * Throws NullPointerException when the bridge has no context; otherwise it logs and returns the
    * client fixed at construction.
    */
   public final BridgeBase getPayClient() {
      Context context = this.bridge.getContext();
      Objects.requireNonNull(context);
      WebLogger.INSTANCE.debug("DefaultSuperappWelleZaBridge.initWelleZaClient was called.");
      return this.client;
   }

   public final VkTokenizationNetworkName parseNetworkName(JSONObject json) {
      String networkName = json.optString("network_name");
      VkTokenizationNetworkName name;
      if (networkName != null) {
         try {
            // Upper-casing with Locale.US keeps the match independent of the device locale, so
            // "mastercard" resolves to MASTERCARD. A name that matches no constant makes valueOf
            // throw, and the method falls back below.
            name = VkTokenizationNetworkName.valueOf(networkName.toUpperCase(Locale.US));
         } catch (IllegalArgumentException e) {
            name = null;
         }
      } else {
         name = null;
      }

      // Any name that could not be parsed defaults to MASTERCARD.
      return name == null ? VkTokenizationNetworkName.MASTERCARD : name;
   }

   /**
    * Returns true only for APP_ID_VK_PAY_OLD and APP_ID_VK_PAY. With no app state or no app id it
    * returns false without telling the page. For any other app it also sends ACCESS_DENIED for the
    * given method before returning false.
    */
   public final boolean checkAppAccess(JsApiMethodType type) {
      MiniAppView.AppState presenter = this.presenter;
      Long appId;
      if (presenter == null) {
         appId = null;
      } else {
         appId = presenter.getAppId();
      }

      if (appId == null) {
         return false;
      }
      long id = appId;
      if (id == VkUiAppIds.APP_ID_VK_PAY_OLD.getId() || id == VkUiAppIds.APP_ID_VK_PAY.getId()) {
         return true;
      }
      AppUtilsKt.sendError(this.bridge, type, VkAppsErrors.Client.ACCESS_DENIED, null, null, null);
      return false;
   }

   /**
    * Unlike checkAppAccess, this also accepts APP_ID_VK_PAY_LOCAL and sends nothing to the page; a
    * null id is never a pay id.
    */
   public final boolean isPayAppId(Long appId) {
      return appId != null && ArraysKt.contains(PAY_APP_IDS, appId);
   }

   /**
    * Value holder whose equals and hashCode both cover all three fields, so two instances with the
    * same flag and the same ids are interchangeable as map keys.
    */
   public static final class CanAddCardInfo {
      public final boolean tokenIsFree;
      public final String walletId;
      public final String deviceId;

      public CanAddCardInfo(boolean tokenIsFree, String walletId, String deviceId) {
         this.tokenIsFree = tokenIsFree;
         this.walletId = walletId;
         this.deviceId = deviceId;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PaymentBridge.CanAddCardInfo)) {
            return false;
         } else {
            PaymentBridge.CanAddCardInfo info = (PaymentBridge.CanAddCardInfo) other;
            if (this.tokenIsFree != info.tokenIsFree) {
               return false;
            } else if (!Objects.equals(this.walletId, info.walletId)) {
               return false;
            } else {
               return Objects.equals(this.deviceId, info.deviceId);
            }
         }
      }

      @Override
      public int hashCode() {
         int flag = this.tokenIsFree ? 1 : 0;
         // Folds the fields with the multiplier 31: a true flag gives (31 + walletId hash) * 31 +
         // deviceId hash.
         return (flag * 31 + this.walletId.hashCode()) * 31 + this.deviceId.hashCode();
      }

      @Override
      public String toString() {
         return "CanAddCardInfo(tokenIsFree=" + this.tokenIsFree + ", walletId=" + this.walletId + ", deviceId=" + this.deviceId + ")";
      }
   }
}
