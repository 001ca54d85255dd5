/*
 * Puts a loaded scope map into the static cache ScopesController.f, keyed by controller.c.b(),
 * unless that key already has an entry. If the activity behind the weak reference still exists, it
 * passes the cached map and the requested scopes to controller.b. Because the cache is static,
 * every instance shares it.
 */
package app.browser.scopes.listeners;

import android.content.Context;

import com.vk.superapp.browser.internal.ui.scopes.ScopesController;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.functions.Consumer;

public final class ScopesCacheLoader implements Consumer {
    public final ScopesController controller;
    public final WeakReference activityRef;
    public final List requestedScopes;

    public ScopesCacheLoader(ScopesController controller, WeakReference activityRef, List requestedScopes) {
        this.controller = controller;
        this.activityRef = activityRef;
        this.requestedScopes = requestedScopes;
    }

    @Override
    public final void accept(Object t) {
        Map scopes = (Map) t;
        // Only the first loaded scope map is cached per key
        Map<String, Map<String, String>> cache = ScopesController.f;
        // An existing entry is never replaced, so a later load for the same key is dropped and the
        // earlier map is the one passed on.
        if (cache.get(this.controller.c.b()) == null) {
            Map<String, Map<String, String>> target = ScopesController.f;
            target.put(this.controller.c.b(), scopes);
        }
        // The weak reference lets the activity be collected; if it is gone, the cache is still
        // filled but controller.b is not called.
        Context context = (Context) this.activityRef.get();
        if (context != null) {
            Map<String, Map<String, String>> cached = ScopesController.f;
            Map cachedScopes = cached.get(this.controller.c.b());
            this.controller.b(context, cachedScopes, this.requestedScopes);
        }
    }
}
