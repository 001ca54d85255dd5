/*
 * Owns the fixed-capacity LRU cache of app entries and the listener it reports to; replace stores
 * an entry and returns the one it displaced, or null.
 */
package app.browser.cache;

import kotlin.jvm.internal.Intrinsics;

public final class AppCacheStore {
    public final AppCacheLru lru;

    public AppCacheStore(int maxSize, CacheChangeListener cacheChangeListener) {
        Intrinsics.checkNotNullParameter(cacheChangeListener, "cacheChangeListener");
        this.lru = new AppCacheLru(cacheChangeListener, maxSize);
    }

    public AppCache replace(long id, AppCache appCache) {
        Intrinsics.checkNotNullParameter(appCache, "entry");
        AppCache previous = (AppCache) this.lru.get(Long.valueOf(id));
        this.lru.put(Long.valueOf(id), appCache);
        return previous;
    }
}
