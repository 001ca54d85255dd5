package app.browser.webview.stats;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Process-wide queue of web view stats entries waiting to be sent; the send consumers clear it
 * once a batch has gone out.
 */
public final class PendingStats {
    public static final ConcurrentLinkedQueue<Entry> queue = new ConcurrentLinkedQueue<>();

    private PendingStats() {
    }

    /**
     * One stats record waiting in {@link #queue}.
     */
    public static final class Entry {
    }
}
