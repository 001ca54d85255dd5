/*
 * Collects startup timing and traffic counters for a mini app and reports them as one
 * BenchmarkEvent through Stat. Callers fill the public fields; flush sends only when durationMs,
 * startMs and bytesSent are all positive, and otherwise leaves partial values for a later call.
 */
package app.browser.webview.stats;

import com.vk.stat.Stat;
import com.vk.superapp.api.core.SuperappApiCore;

import stats.event.BenchmarkEvent;
import app.stat.events.MiniAppStartItem;

public final class StatsCounters {
    public long durationMs;
    public long startMs;
    public long requestCount;
    public long bytesSent;
    public long errorCount;

    // Sends the collected values once all required ones are set, then resets them (except errorCount).
    public final void flush() {
        final boolean enabled = durationMs > 0L && startMs > 0L;
        final boolean hasBytesSent = bytesSent > 0L;
        // requestCount is not required: with durationMs 120, startMs 5, bytesSent 900 and
        // requestCount 0, the event is still sent and carries "0".
        if (enabled && hasBytesSent) {
            final SuperappApiCore instance = SuperappApiCore.INSTANCE;
            // errorCount is narrowed to int, so counts above Integer.MAX_VALUE wrap.
            final int n = (int) errorCount;
            final long startMs = this.startMs;
            final long requestCount = this.requestCount;
            // A fixed zero fills the slot between requestCount and bytesSent.
            final long n2 = 0L;
            final Stat stat = Stat.INSTANCE;
            final MiniAppStartItem info = new MiniAppStartItem(
                    n,
                    String.valueOf(durationMs),
                    String.valueOf(requestCount),
                    String.valueOf(n2),
                    String.valueOf(bytesSent),
                    String.valueOf(startMs),
                    null, 64);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
            stat.sendEvent(new BenchmarkEvent(info), false, false);
            durationMs = 0L;
            this.startMs = 0L;
            bytesSent = 0L;
            this.requestCount = 0L;
        }
    }
}
