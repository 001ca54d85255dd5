/*
 * Receives identity-card data and, when the bridge has app state with a loaded application, stores
 * the card on that state. It then asks the state's view to show the identity request for the
 * request types captured at construction.
 */
package app.browser.bridge.callbacks;

import app.browser.view2.MiniAppView;
import com.vk.superapp.api.dto.app.WebApiApplication;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserBridge;
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IdentityCardCallback implements Consumer {
   public final JsVkBrowserBridge bridge;
   public final ArrayList requestTypes;

   public IdentityCardCallback(JsVkBrowserBridge bridge, ArrayList requestTypes) {
      this.bridge = bridge;
      this.requestTypes = requestTypes;
   }

   @Override
   public final void accept(Object value) {
      JsVkBrowserCoreBridge bridge = this.bridge;
      ArrayList requestTypes = this.requestTypes;
      WebIdentityCardData card = (WebIdentityCardData) value;
      Intrinsics.checkNotNullParameter(bridge, "this$0");
      Intrinsics.checkNotNullParameter(requestTypes, "$requestTypes");
      Intrinsics.checkNotNullExpressionValue(card, "card");
      MiniAppView.AppState appState = bridge.appState;
      // With no app state or no application, the card is dropped and nothing is shown or sent to
      // the page.
      if (appState != null) {
         WebApiApplication app = appState.getApp();
         if (app != null) {
            // The card is stored before the view is asked to show the request, so the state
            // already holds it when showIdentityRequest runs.
            appState.setIdentityCard(card);
            appState.getView().showIdentityRequest(requestTypes, card, app);
         }
      }
   }
}
