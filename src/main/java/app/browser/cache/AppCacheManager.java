/*
 * Counts uses of cached app entries by id and schedules their removal. acquire raises an id's
 * count and cancels any pending timed removal. release lowers the count, never below zero. At zero
 * it releases the bridge, detaches the chrome client, disables JavaScript three seconds later if
 * the id is still unused, runs removals queued by the LRU cache, and posts a message that removes
 * the entry after fifteen minutes. The store holds at most two entries, and its removal callbacks
 * return here through RemoveListener. The handler runs on the main looper.
 */
package app.browser.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppCacheManager implements AppCacheContracts.Manager {
    public final AppCacheStore cache;
    public final long releaseTimeoutMs = TimeUnit.MINUTES.toMillis(15);
    /**
     * An id missing from this map counts as zero uses.
     */
    public final HashMap<Long, Integer> useCounts = new HashMap<>(2);
    public final HashMap<Long, Collection<Function0<Unit>>> pendingRemovals = new HashMap<>();
    /**
     * Maps an id to the boxed Long used as the delayed message's object. removeMessages matches
     * that object by identity, so acquire must pass the same instance that release posted.
     */
    public final HashMap<Long, Long> releaseTokens = new HashMap<>();
    public final Handler handler;

    public AppCacheManager() {
        CacheChangeListener cacheChangeListener = new RemoveListener(this);
        this.cache = new AppCacheStore(2, cacheChangeListener);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                Long id;
                Intrinsics.checkNotNullParameter(message, "msg");
                // Only a message with what 0 carrying a Long removes an entry; other messages are
                // ignored.
                if (message.what == 0) {
                    Object obj = message.obj;
                    if (!(obj instanceof Long)) {
                        id = null;
                    } else {
                        id = (Long) obj;
                    }
                    if (id != null) {
                        // The removal calls the LRU cache's entryRemoved, which now finds the id
                        // unused and runs the remove action at once.
                        AppCacheManager.this.removeEntry(id.longValue());
                    }
                }
            }
        };
    }

    @Override
    public void release(long id) {
        Integer num = this.useCounts.get(Long.valueOf(id));
        if (num == null) {
            num = 0;
        }
        int intValue = num.intValue();
        HashMap<Long, Integer> hashMap = this.useCounts;
        Long key = Long.valueOf(id);
        // Counts clamp at zero, so a release on an id that was never acquired stores 0 and still
        // takes the unused path.
        if (intValue > 0) {
            intValue--;
        } else {
            intValue = 0;
        }
        hashMap.put(key, Integer.valueOf(intValue));
        if (!isInUse(id)) {
            AppCache appCache = (AppCache) this.cache.lru.get(Long.valueOf(id));
            if (appCache != null) {
                appCache.js.bridge.release();
                WebView webView = appCache.webView;
                if (webView != null) {
                    webView.setWebChromeClient(null);
                }
                if (webView != null) {
                    webView.postDelayed(new DisableJsRunnable(this, id, appCache), TimeUnit.SECONDS.toMillis(3));
                }
            }
            Collection<Function0<Unit>> collection = this.pendingRemovals.get(Long.valueOf(id));
            if (collection != null) {
                for (Function0<Unit> callback : collection) {
                    callback.invoke();
                }
            }
            this.pendingRemovals.remove(Long.valueOf(id));
            Handler handler = this.handler;
            // A token that is still stored is reused, so one acquire cancels every message posted
            // for the id.
            Long token = this.releaseTokens.get(id);
            if (token == null) {
                token = Long.valueOf(id);
                this.releaseTokens.put(token, token);
            }
            handler.sendMessageDelayed(Message.obtain(handler, 0, token), this.releaseTimeoutMs);
        }
    }

    @Override
    public void acquire(long id) {
        Integer num = this.useCounts.get(Long.valueOf(id));
        if (num == null) {
            num = 0;
        }
        this.useCounts.put(Long.valueOf(id), Integer.valueOf(num.intValue() + 1));
        // Taking the token out here means the next release stores a new one.
        Long token = this.releaseTokens.remove(id);
        if (token != null) {
            this.handler.removeMessages(0, token);
        }
    }

    public final boolean isInUse(long id) {
        Integer num = this.useCounts.get(Long.valueOf(id));
        if (num == null) {
            num = 0;
        }
        return num.intValue() > 0;
    }

    public AppCache removeEntry(long id) {
        return (AppCache) this.cache.lru.remove(id);
    }

    // Cache listener that lets the LRU cache reach this manager
    public static final class RemoveListener extends CacheChangeListener {
        public final AppCacheManager manager;

        public RemoveListener(AppCacheManager manager) {
            this.manager = manager;
        }
    }
}
