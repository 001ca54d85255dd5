package app.browser.bridge.handlers;

/**
 * Discards every value; it is stateless, so the single INSTANCE can be shared.
 */
public final class NoOpConsumer implements m.c.a.d.f {
   public static final NoOpConsumer INSTANCE = new NoOpConsumer();

   @Override
   public final void accept(Object value) {
   }
}
