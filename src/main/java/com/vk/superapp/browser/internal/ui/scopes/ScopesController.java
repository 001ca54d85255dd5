package com.vk.superapp.browser.internal.ui.scopes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.my.mygamesapp.R;
import com.vk.superapp.api.dto.app.WebApiApplication;

import api.apps.permissions.GetDevicePermissions;
import app.api.ScreenLinkResolver;
import app.browser.bridge.handlers.ErrorCallback;
import app.browser.scopes.listeners.AllowedScopesConsumer;
import app.browser.scopes.listeners.ScopeItemAdapter;
import app.browser.scopes.listeners.ScopesCacheLoader;
import app.browser.scopes.listeners.ScopesErrorForwarder;
import app.browser.title.AccessTitle;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.scopes.ScopeItem;
import app.vkauth.model.VkAuthAppScope;
import core.ui.adapter.ViewReferrer;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scopes sheet of a mini app: checks which of the scopes the app asks for the user has allowed
 * already (apps.checkAllowedScopes); for the others it loads their descriptions once
 * (apps.getDevicePermissions' vk_connect_permissions, kept in f) and asks the user on a sheet
 * titled by the access title. The answer goes to the callback d_3: onAllowed with the scopes
 * allowed, onDenied, or onError when a request failed.
 */
public final class ScopesController {
    /** f: the scope descriptions (scope -> text) per cache key c.b(), the first load kept. */
    public static final Map<String, Map<String, String>> f = new ConcurrentHashMap<>();

    public final WebApiApplication app;
    /** The sheet's title; GroupScopesConsumer renames the group in it. */
    public final AccessTitle accessTitle;
    /** c: the cache key of this controller's descriptions, c.b(): the title's type (user or group). */
    public final Key c = new Key();
    /** d_3: where the answer and a failure of the requests go. */
    public ErrorCallback d_3;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** The type of c. */
    public final class Key {
        public String b() {
            return accessTitle.getType();
        }
    }

    public ScopesController(Context context, WebApiApplication app, AccessTitle accessTitle) {
        this.app = app;
        this.accessTitle = accessTitle;
    }

    /** Asks for the scopes; the answer goes to callback. */
    public void load(Context context, List<String> scopes, ErrorCallback callback) {
        this.d_3 = callback;
        disposeOnDestroy(context);
        disposables.add(((ScreenLinkResolver) ServiceLocator.getApi().hitSenderInstance).getScopeStatuses(app.id, scopes)
                .subscribe(new AllowedScopesConsumer(this, context, scopes), new ScopesErrorForwarder(this)));
    }

    /** Drops the pending requests when the activity behind context is destroyed. */
    private void disposeOnDestroy(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    disposables.clear();
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    /** The allowed check answered: the scopes not granted yet are asked for, with their descriptions. */
    public void c(Context context, List<String> requested, List<String> granted) {
        List<String> missing = new ArrayList<>(requested);
        missing.removeAll(granted);
        if (missing.isEmpty()) {
            d_3.onAllowed(requested);
        } else if (f.get(c.b()) != null) {
            b(context, f.get(c.b()), missing);
        } else {
            disposables.add(ApiRequest.toObservable(new GetDevicePermissions(app.id))
                    .map(permissions -> {
                        Map<String, String> descriptions = new LinkedHashMap<>();
                        if (permissions.vkConnectPermissions != null) {
                            for (VkAuthAppScope scope : permissions.vkConnectPermissions) {
                                descriptions.put(scope.name, scope.description != null ? scope.description : scope.title);
                            }
                        }
                        return descriptions;
                    })
                    .subscribe(new ScopesCacheLoader(this, new WeakReference<>(context), missing), new ScopesErrorForwarder(this)));
        }
    }

    /** Shows the sheet: one checked row per scope (its description, else its name), Allow and Deny. */
    public void b(Context context, Map<String, String> descriptions, List<String> requested) {
        ScopeItemAdapter adapter = new ScopeItemAdapter();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < requested.size(); i++) {
            String name = requested.get(i);
            String description = descriptions == null ? null : descriptions.get(name);
            View row = LayoutInflater.from(context).inflate(R.layout.vk_browser_scope_item, list, false);
            ViewReferrer referrer = adapter.createReferrer(row);
            adapter.bindItemChecked(referrer, new ScopeItem(name, description != null ? description : name), i, true);
            list.addView(row);
            boxes.add((CheckBox) row);
        }
        new AlertDialog.Builder(context)
                .setTitle(accessTitle.getTitle(context))
                .setView(list)
                .setPositiveButton(R.string.vk_apps_scopes_allow, (dialog, which) -> {
                    List<String> allowed = new ArrayList<>();
                    for (int i = 0; i < boxes.size(); i++) {
                        if (boxes.get(i).isChecked()) {
                            allowed.add(requested.get(i));
                        }
                    }
                    if (allowed.isEmpty()) {
                        d_3.onDenied();
                    } else {
                        d_3.onAllowed(allowed);
                    }
                })
                .setNegativeButton(R.string.vk_apps_scopes_deny, (dialog, which) -> d_3.onDenied())
                .setOnCancelListener(dialog -> d_3.onDenied())
                .show();
    }
}
