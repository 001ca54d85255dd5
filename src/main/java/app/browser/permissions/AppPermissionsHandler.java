/*
 * Keeps one mini app's device-permission state and answers permission checks against it.
 * getPermissions() either replays the cached response or fetches one. PermissionStateConsumer then
 * stores that response and replaces grantedPermissions with its granted list. requestPermission()
 * sends a set-permission call and, through PermissionAddConsumer, appends the key once the call
 * emits. The constructor starts a fetch for positive app ids. getHandler() reads commands, which
 * must be assigned before its first call.
 */
package app.browser.permissions;

import com.vk.superapp.browser.internal.commands.controller.VkUiCommand;
import com.vk.superapp.browser.internal.utils.VkUiAppIds;
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;
import com.vk.superapp.core.utils.WebLogger;

import app.browser.bridge.handlers2.BaseBridgeHandler;
import app.launch.model.AppPermissions;
import app.screen.resolve.ApiRequest;
import app.superapp.bridge.ServiceLocator;
import app.superapp.bridge.DefaultVkConnectAuthBridge;
import api.apps.permissions.GetDevicePermissions;
import api.apps.permissions.SetDevicePermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Per-app permission state: a cached server response plus the list of granted permission keys that
 * hasPermission() checks.
 */
public final class AppPermissionsHandler implements VkUiPermissionsHandler {
    /**
     * Null until a fetch emits; once set, getPermissions() returns it instead of making another
     * request.
     */
    public AppPermissions permissionsResponse;
    public final ArrayList<String> grantedPermissions;
    public final long appId;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Nothing in this class assigns it, so it stays unset until outside code fills it.
     */
    public Map<VkUiCommand, ? extends BaseBridgeHandler> commands;

    public AppPermissionsHandler(long appId, DefaultConstructorMarker constructorMarker) {
        this.appId = appId;
        // Zero or negative ids skip the initial fetch, so the handler starts with no cached
        // response and no granted keys.
        if (appId > 0) {
            Observable<AppPermissions> observable = getPermissions();
            NoOpConsumer noOpConsumer = NoOpConsumer.INSTANCE;
            WebLogger webLogger = WebLogger.INSTANCE;
            // The success value is ignored because the state update already happens in
            // getPermissions()'s doOnNext; errors are only logged, not rethrown.
            this.disposables.add(observable.subscribe(noOpConsumer, throwable -> webLogger.e(throwable), Functions.EMPTY_ACTION));
        }
        this.grantedPermissions = new ArrayList<>();
    }

    public Observable<Boolean> requestPermission(Permissions permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permission");
        long appId = this.appId;
        String key = permissions.getKey();
        Objects.requireNonNull(ServiceLocator.getApi());
        Intrinsics.checkNotNullParameter(key, "name");
        // The key is appended only when this call emits, and the emitted Boolean is not checked,
        // so a false value still appends it.
        Observable result = ApiRequest.toObservable(new SetDevicePermissions(appId, key, false, 4)).doOnNext(new PermissionAddConsumer(this, permissions));
        Intrinsics.checkNotNullExpressionValue(result, "superappApi.permission\n …cal.add(permission.key) }");
        return result;
    }

    public boolean hasPermission(Permissions permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permission");
        // Exact, case-sensitive string match against keys stored by the fetch or by
        // requestPermission().
        return this.grantedPermissions.contains(permissions.getKey());
    }

    // Returns the cached permissions on the main thread, or requests them and caches the response
    public final Observable<AppPermissions> getPermissions() {
        Observable<AppPermissions> cached;
        AppPermissions appPermissions = this.permissionsResponse;
        // With no cached response, the code below builds a fresh request; a cached one is replayed
        // on the main thread without a network call.
        if (appPermissions == null) {
            cached = null;
        } else {
            cached = new ObservableJust<>(appPermissions).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        }
        if (cached != null) {
            return cached;
        }
        long appId = this.appId;
        Observable<AppPermissions> request;
        // A real request goes out only for apps other than the account and blocked app ids, and
        // only while logged in.
        if (appId != VkUiAppIds.APP_ID_ACCOUNT.getId() && appId != VkUiAppIds.APP_ID_BLOCKED.getId() && ((DefaultVkConnectAuthBridge) ServiceLocator.getAuthBridge()).isLoggedIn()) {
            Objects.requireNonNull(ServiceLocator.getApi());
            request = ApiRequest.toObservable(new GetDevicePermissions(appId));
        } else {
            // Empty permission lists, so the consumer below clears grantedPermissions.
            request = new ObservableJust<>(new AppPermissions(EmptyList.INSTANCE, EmptyList.INSTANCE, null, null)).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkNotNullExpressionValue(request, "{\n                Observ\u2026inThread())\n            }");
        }
        // Both branches pass through PermissionStateConsumer, which caches the response; the
        // cached branch above bypasses it.
        Observable<AppPermissions> result = request.doOnNext(new PermissionStateConsumer(this));
        Intrinsics.checkNotNullExpressionValue(result, "getPermissionsIfNeeded(a\u2026ermissions)\n            }");
        return result;
    }

    public final BaseBridgeHandler getHandler(VkUiCommand vkUiCommand) {
        Intrinsics.checkNotNullParameter(vkUiCommand, "cmd");
        Map<VkUiCommand, ? extends BaseBridgeHandler> map = this.commands;
        if (map != null) {
            return map.get(vkUiCommand);
        }
        // This call always throws, so the following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("commands");
        throw null;
    }
}
