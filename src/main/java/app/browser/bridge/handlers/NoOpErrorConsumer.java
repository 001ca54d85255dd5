/*
 * Discards whatever it receives, so a subscription can ignore its errors; a single shared INSTANCE
 * is provided.
 */
package app.browser.bridge.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer {
   public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

   @Override
   public final void accept(Object value) {
   }
}
