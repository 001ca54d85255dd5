package app.browser.bridge.handlers2;

/**
 * Stateless and shared; use INSTANCE instead of creating new ones.
 */
public final class BooleanIgnoringConsumer implements m.c.a.d.f {
    public static final BooleanIgnoringConsumer INSTANCE = new BooleanIgnoringConsumer();

    @Override
    public final void accept(Object obj) {
        // The result is ignored.
    }
}
