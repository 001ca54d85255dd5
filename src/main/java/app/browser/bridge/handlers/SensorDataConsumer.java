/*
 * Forwards each sensor reading to the page. The delegate's mapper turns the raw value into JSON,
 * which is sent as an event of the delegate's method type through the delegate's bridge.
 */
package app.browser.bridge.handlers;

import com.vk.superapp.browser.internal.bridges.js.features.JsSensorDelegate;

import org.json.JSONObject;
import io.reactivex.rxjava3.functions.Consumer;

public final class SensorDataConsumer implements Consumer {
   public final JsSensorDelegate delegate;

   public SensorDataConsumer(JsSensorDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void accept(Object value) {
      JsSensorDelegate delegate = this.delegate;
      JSONObject data = (JSONObject) delegate.mapper.invoke(value);
      delegate.bridge.sendEvent(delegate.methodType, data);
   }
}
