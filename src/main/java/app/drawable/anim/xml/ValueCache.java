/*
 * Wraps an LruCache keyed by Integer that holds at most ten entries.
 */
package app.drawable.anim.xml;

import android.util.LruCache;

public final class ValueCache<T> {
    public final LruCache<Integer, T> cache;
    
    public ValueCache() {
        this.cache = new LruCache<>(10);
    }
}
