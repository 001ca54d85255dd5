package app.api.sdk.utils;

import android.os.SystemClock;

import app.network.backoff.Backoff;

import java.util.ArrayDeque;

/**
 * The shared backoff of the API client: remembers when the last requests went out and, once
 * {@code count} of them fall within {@code periodMs}, sleeps until the oldest leaves that window.
 */
public final class RetryHelper implements Backoff {
    public static final RetryHelper INSTANCE = new RetryHelper();

    private final ArrayDeque<Long> sentAt = new ArrayDeque<>();

    private RetryHelper() {
    }

    @Override
    public synchronized void throttle(int count, long periodMs) {
        if (count <= 0 || periodMs <= 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        while (sentAt.size() > count - 1) {
            long oldest = sentAt.peekFirst();
            long wait = oldest + periodMs - now;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                now = SystemClock.elapsedRealtime();
            }
            sentAt.pollFirst();
        }
        sentAt.addLast(now);
    }
}
