/*
 * Takes a map of scope to granted flag from an RxJava stream and keeps only the keys whose flag is
 * true. It hands those keys, the stored context and the requested scope list to the controller's c
 * method. All three fields are set once at construction.
 */
package app.browser.scopes.listeners;

import android.content.Context;

import com.vk.superapp.browser.internal.ui.scopes.ScopesController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

public final class AllowedScopesConsumer implements Consumer {
    public final ScopesController controller;
    public final Context context;
    public final List requestedScopes;

    public AllowedScopesConsumer(ScopesController controller, Context context, List requestedScopes) {
        this.controller = controller;
        this.context = context;
        this.requestedScopes = requestedScopes;
    }

    @Override
    public final void accept(Object t) {
        // Each value must be a non-null Boolean, since the check below unboxes it; the raw cast
        // means any other item type throws ClassCastException.
        Map allowedScopes = (Map) t;
        // Keep only the scopes that were granted
        LinkedHashMap grantedScopes = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) allowedScopes.entrySet()) {
            if ((Boolean) entry.getValue()) {
                grantedScopes.put(entry.getKey(), entry.getValue());
            }
        }
        // Keys keep the order the input map gave them, e.g. {a=true, b=false, c=true} gives [a,
        // c]; an empty or all-false map gives an empty list.
        this.controller.c(this.context, this.requestedScopes, CollectionsKt.toList(grantedScopes.keySet()));
    }
}
