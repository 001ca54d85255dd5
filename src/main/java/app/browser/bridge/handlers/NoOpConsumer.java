/*
 * Accepts any value and does nothing, for subscriptions whose emissions need no handling; one
 * shared INSTANCE is provided.
 */
package app.browser.bridge.handlers;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpConsumer implements Consumer {
   public static final NoOpConsumer INSTANCE = new NoOpConsumer();

   @Override
   public final void accept(Object value) {
   }
}
