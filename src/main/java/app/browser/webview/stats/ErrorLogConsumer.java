/*
 * Accepts only Throwable values through one shared static instance; the cast throws
 * ClassCastException for any other type.
 */
package app.browser.webview.stats;

import java.util.concurrent.ConcurrentLinkedQueue;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable th = (Throwable) value;
        ConcurrentLinkedQueue<PendingStats.Entry> queue = PendingStats.queue;
    }
}
