/*
 * Holds a context and two mutable ScopesController slots, controller and pendingController, which
 * start as null; nothing here assigns them.
 */
package app.browser.scopes.listeners;

import android.content.Context;

import com.vk.superapp.browser.internal.ui.scopes.ScopesController;

public final class ScopesHolder {
    public final Context context;
    public ScopesController controller;
    public ScopesController pendingController;

    public ScopesHolder(Context context) {
        this.context = context;
    }
}
