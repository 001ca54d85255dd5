/*
 * Saves the string fixed at construction to the ServiceLocator storage each time it is invoked,
 * ignoring the value it receives.
 */
package app.browser.bridge.handlers;

import app.superapp.bridge.ServiceLocator;
import io.reactivex.rxjava3.functions.Consumer;

public final class StringSaveConsumer implements Consumer {
   public final String value;

   public StringSaveConsumer(String value) {
      this.value = value;
   }

   @Override
   public final void accept(Object subscription) {
      ServiceLocator.getStorage().save(this.value);
   }
}
