/*
 * Receives the loaded article list and asks the mini-app view to load it. The returned Completable
 * is subscribed with OpenArticleRunnable for success and OpenArticleErrorConsumer for failure. The
 * subscription is then tied to the view's lifetime.
 */
package app.browser.bridge.handlers;

import app.browser.view2.MiniAppView;
import app.superapp.util.AppUtilsKt;

import java.util.List;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ArticlesLoadConsumer implements Consumer {
   public final ArticleBridgeHandler handler;

   public ArticlesLoadConsumer(ArticleBridgeHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void accept(Object value) {
      ArticleBridgeHandler handler = this.handler;
      List articles = (List) value;
      MiniAppView.AppState presenter = handler.bridge.appState;
      // With no app state, no view or no Completable, nothing happens and the page receives no
      // reply.
      if (presenter != null) {
         MiniAppView view = presenter.getView();
         if (view != null) {
            Completable completable = view.loadArticles(articles);
            if (completable != null) {
               Disposable disposable = completable.subscribe(new OpenArticleRunnable(handler), new OpenArticleErrorConsumer(handler));
               // The app state is read again after subscribing; if it is gone by then, null is
               // passed as the view that should own the subscription.
               MiniAppView.AppState currentPresenter = handler.bridge.appState;
               AppUtilsKt.disposeOnDestroy(disposable, currentPresenter == null ? null : currentPresenter.getView());
            }
         }
      }
   }
}
