/*
 * Maps a failure of removing something from the user's profile to a client error for
 * REMOVE_FROM_PROFILE. The resolver only supplies the bridge that the error is sent through.
 */
package app.browser.bridge.handlers;

import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;

import org.json.JSONException;
import io.reactivex.rxjava3.functions.Consumer;

public final class RemoveFromProfileErrorConsumer implements Consumer {
   public final BridgeStringResolver resolver;

   public RemoveFromProfileErrorConsumer(BridgeStringResolver resolver) {
      this.resolver = resolver;
   }

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable) value;
      JsVkBrowserCoreBridge bridge = this.resolver.bridge;
      JsApiMethodType type = JsApiMethodType.REMOVE_FROM_PROFILE;
      VkAppsErrors.Client client;
      // API code -1: no connection, 24: user denied
      if (!(error instanceof VKApiExecutionException) || ((VKApiExecutionException) error).getCode() != -1) {
         if (error instanceof VKApiExecutionException && ((VKApiExecutionException) error).getCode() == 24) {
            client = VkAppsErrors.Client.USER_DENIED;
         } else if (error instanceof JSONException) {
            client = VkAppsErrors.Client.INVALID_PARAMS;
         } else {
            client = VkAppsErrors.Client.UNKNOWN_ERROR;
         }
      } else {
         client = VkAppsErrors.Client.CONNECTION_LOST;
      }

      AppUtilsKt.sendError(bridge, type, client, null, null, null);
   }
}
