package app.browser.webview.stats;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class BooleanLogConsumer implements m.c.a.d.f {
    public static final BooleanLogConsumer instance = new BooleanLogConsumer();

    @Override
    public final void accept(Object value) {
        Boolean bool = (Boolean) value;
        ConcurrentLinkedQueue<PendingStats.Entry> queue = PendingStats.queue;
    }
}
