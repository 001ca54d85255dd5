/*
 * Caches a fetched permissions response on the handler and makes grantedPermissions mirror that
 * response's granted keys.
 */
package app.browser.permissions;

import app.launch.model.AppPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionStateConsumer implements Consumer<AppPermissions> {
    public final AppPermissionsHandler handler;

    public PermissionStateConsumer(AppPermissionsHandler appPermissionsHandler) {
        this.handler = appPermissionsHandler;
    }

    @Override
    public final void accept(AppPermissions appPermissions) {
        AppPermissionsHandler appPermissionsHandler = this.handler;
        Intrinsics.checkNotNullParameter(appPermissionsHandler, "this$0");
        appPermissionsHandler.permissionsResponse = appPermissions;
        // Clearing first replaces rather than merges, so keys appended earlier by
        // requestPermission() are dropped when a fresh response arrives.
        appPermissionsHandler.grantedPermissions.clear();
        appPermissionsHandler.grantedPermissions.addAll(appPermissions.grantedPermissions);
    }
}
