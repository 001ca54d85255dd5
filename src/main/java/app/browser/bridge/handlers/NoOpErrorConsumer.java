package app.browser.bridge.handlers;

/**
 * Swallows errors silently; it is stateless, so one shared instance serves.
 */
public final class NoOpErrorConsumer implements m.c.a.d.f {
   public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

   @Override
   public final void accept(Object value) {
   }
}
