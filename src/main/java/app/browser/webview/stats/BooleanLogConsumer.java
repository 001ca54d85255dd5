/*
 * Accepts only Boolean values through one shared static instance; the cast throws
 * ClassCastException for any other type.
 */
package app.browser.webview.stats;

import java.util.concurrent.ConcurrentLinkedQueue;
import io.reactivex.rxjava3.functions.Consumer;

public final class BooleanLogConsumer implements Consumer {
    public static final BooleanLogConsumer instance = new BooleanLogConsumer();

    @Override
    public final void accept(Object value) {
        Boolean bool = (Boolean) value;
        ConcurrentLinkedQueue<PendingStats.Entry> queue = PendingStats.queue;
    }
}
