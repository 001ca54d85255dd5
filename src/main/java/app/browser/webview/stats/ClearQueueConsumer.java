package app.browser.webview.stats;

public final class ClearQueueConsumer implements m.c.a.d.f {

    public static final ClearQueueConsumer instance = new ClearQueueConsumer();

    @Override
    public final void accept(Object value) {
        PendingStats.queue.clear();
    }

}
