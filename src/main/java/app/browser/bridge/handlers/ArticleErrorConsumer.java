/*
 * Passes any error from opening an article to the handler's bridge as an OPEN_ARTICLE failure,
 * handing over the throwable unchanged.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class ArticleErrorConsumer implements Consumer {
   public final ArticleBridgeHandler handler;

   public ArticleErrorConsumer(ArticleBridgeHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable) value;
      BridgeDispatcher dispatcher = this.handler.bridge;
      JsApiMethodType type = JsApiMethodType.OPEN_ARTICLE;
      dispatcher.sendFailure(type, error);
   }
}
