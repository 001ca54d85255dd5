/*
 * Accepts any emitted value and discards it, giving callers one shared no-op subscriber through
 * INSTANCE.
 */
package app.browser.bridge.handlers2;

import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanIgnoringConsumer implements Consumer {
    public static final BooleanIgnoringConsumer INSTANCE = new BooleanIgnoringConsumer();

    @Override
    public final void accept(Object obj) {
        // The result is ignored.
    }
}
