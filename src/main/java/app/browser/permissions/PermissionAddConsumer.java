/*
 * Runs after a set-permission call emits and appends the requested permission's key to the
 * handler's grantedPermissions list.
 */
package app.browser.permissions;

import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionAddConsumer implements Consumer<Boolean> {
    public final AppPermissionsHandler handler;
    public final VkUiPermissionsHandler.Permissions permission;

    public PermissionAddConsumer(AppPermissionsHandler appPermissionsHandler, VkUiPermissionsHandler.Permissions permissions) {
        this.handler = appPermissionsHandler;
        this.permission = permissions;
    }

    @Override
    public final void accept(Boolean bool) {
        AppPermissionsHandler appPermissionsHandler = this.handler;
        VkUiPermissionsHandler.Permissions permissions = this.permission;
        // These checks fail fast if the captured handler or permission is null, instead of failing
        // later at the list access.
        Intrinsics.checkNotNullParameter(appPermissionsHandler, "this$0");
        Intrinsics.checkNotNullParameter(permissions, "$permission");
        // ArrayList keeps duplicates, so granting twice stores the key twice; hasPermission() only
        // uses contains(), so repeats are harmless.
        appPermissionsHandler.grantedPermissions.add(permissions.getKey());
    }
}
