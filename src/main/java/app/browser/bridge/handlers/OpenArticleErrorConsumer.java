/*
 * Reports a failed article load to the page as INVALID_PARAMS under OPEN_ARTICLE. The received
 * throwable is ignored, so every failure maps to the same error.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;
import com.vk.superapp.browser.internal.utils.VkAppsErrors;

import app.superapp.util.AppUtilsKt;
import io.reactivex.rxjava3.functions.Consumer;

public final class OpenArticleErrorConsumer implements Consumer {
   public final ArticleBridgeHandler handler;

   public OpenArticleErrorConsumer(ArticleBridgeHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void accept(Object value) {
      AppUtilsKt.sendError(this.handler.bridge, JsApiMethodType.OPEN_ARTICLE, VkAppsErrors.Client.INVALID_PARAMS, null, null, null);
   }
}
