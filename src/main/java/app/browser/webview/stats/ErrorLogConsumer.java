package app.browser.webview.stats;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ErrorLogConsumer implements m.c.a.d.f {

    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object value) {
        Throwable th = (Throwable) value;
        ConcurrentLinkedQueue<PendingStats.Entry> queue = PendingStats.queue;
    }
}
