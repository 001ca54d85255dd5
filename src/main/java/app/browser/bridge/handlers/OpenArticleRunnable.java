/*
 * Runs when the article-loading Completable completes and tells the page the article was opened by
 * sending {"result": true} under OPEN_ARTICLE.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.superapp.util.AppUtilsKt;
import app.util.text.MessageUtils;
import io.reactivex.rxjava3.functions.Action;

public final class OpenArticleRunnable implements Action {
   public final ArticleBridgeHandler handler;

   public OpenArticleRunnable(ArticleBridgeHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      AppUtilsKt.sendResponse(this.handler.bridge, JsApiMethodType.OPEN_ARTICLE, MessageUtils.jsonPutBoolean("result", true, "JSONObject().put(\"result\", true)"), null);
   }
}
