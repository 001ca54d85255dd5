/*
 * Empties the shared PendingStats.queue whenever any value arrives; the value itself is ignored.
 */
package app.browser.webview.stats;

import io.reactivex.rxjava3.functions.Consumer;

public final class ClearQueueConsumer implements Consumer {

    public static final ClearQueueConsumer instance = new ClearQueueConsumer();

    @Override
    public final void accept(Object value) {
        PendingStats.queue.clear();
    }

}
