/*
 * Forwards an error from the can-add-virtual-card check to the delegate's bridge as a
 * CAN_ADD_VIRTUAL_CARD_EVENT_NAME failure, passing the throwable unchanged.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.JsApiMethodType;

import app.bridge.events.BridgeDispatcher;
import io.reactivex.rxjava3.functions.Consumer;

public final class CanAddVirtualCardErrorConsumer implements Consumer {
   public final PaymentBridge delegate;

   public CanAddVirtualCardErrorConsumer(PaymentBridge delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable) value;
      BridgeDispatcher dispatcher = this.delegate.bridge;
      JsApiMethodType type = JsApiMethodType.CAN_ADD_VIRTUAL_CARD_EVENT_NAME;
      dispatcher.sendFailure(type, error);
   }
}
