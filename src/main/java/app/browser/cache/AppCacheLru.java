/*
 * An LRU cache of AppCache entries keyed by a numeric app id, reacting when an entry leaves or is
 * replaced. On removal without a replacement it builds an OnRemoveAction. It runs the action at
 * once if the manager reports the id unused, and otherwise queues it in the manager's
 * pendingRemovals, where AppCacheManager.release runs it later. On replacement it releases the old
 * WebView on the UI thread when the new entry holds a different one. The listener must be an
 * AppCacheManager.RemoveListener, because removal casts it.
 */
package app.browser.cache;

import android.webkit.WebView;

import androidx.collection.LruCache;

import com.vk.superapp.browser.internal.cache.OnRemoveAction;
import com.vk.superapp.browser.internal.cache.ReleaseWebViewAction;
import com.vk.superapp.core.utils.ThreadUtils;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppCacheLru extends LruCache {
    public final CacheChangeListener listener;

    public AppCacheLru(CacheChangeListener cacheChangeListener, int maxSize) {
        super(maxSize);
        this.listener = cacheChangeListener;
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Keys must be Numbers and values AppCache, or the casts throw. LruCache passes a null
        // newValue on eviction or remove, and a non-null one when put overwrites a key.
        long longValue = ((Number) key).longValue();
        AppCache appCache = (AppCache) oldValue;
        AppCache appCache2 = (AppCache) newValue;
        Intrinsics.checkNotNullParameter(appCache, "oldValue");
        if (appCache2 == null) {
            removeCallbackOnEntryRemoved(longValue, appCache);
        } else {
            onEntriesChanged(appCache, appCache2);
        }
    }

    // Runs the removal now, or defers it until the entry is no longer in use
    private void removeCallbackOnEntryRemoved(long id, AppCache appCache) {
        AppCacheManager.RemoveListener removeListener = (AppCacheManager.RemoveListener) this.listener;
        Objects.requireNonNull(removeListener);
        Intrinsics.checkNotNullParameter(appCache, "removedEntry");
        OnRemoveAction action = new OnRemoveAction(removeListener, id, appCache, removeListener.manager);
        if (!removeListener.manager.isInUse(id)) {
            action.invoke();
            return;
        }
        Collection<Function0<Unit>> collection = removeListener.manager.pendingRemovals.get(Long.valueOf(id));
        if (collection == null) {
            // A LinkedHashSet keeps queued actions in insertion order and drops one equal to an
            // action already queued.
            collection = new LinkedHashSet<>();
            removeListener.manager.pendingRemovals.put(Long.valueOf(id), collection);
        }
        collection.add(action);
    }

    private void onEntriesChanged(AppCache oldEntry, AppCache newEntry) {
        CacheChangeListener cacheChangeListener = this.listener;
        Objects.requireNonNull(cacheChangeListener);
        Intrinsics.checkNotNullParameter(oldEntry, "oldEntry");
        Intrinsics.checkNotNullParameter(newEntry, "newEntry");
        WebView webView = oldEntry.webView;
        if (webView != newEntry.webView) {
            String name = oldEntry.js.name;
            if (webView != null) {
                ThreadUtils.runOnUiThread(new ReleaseWebViewAction(webView, name));
            }
        }
    }
}
