/*
 * Copies into the handler's grantedPermissions the names of a response's vkConnectPermissions
 * scopes that equal one of the supported permission keys. Existing entries stay in place.
 */
package app.browser.permissions;

import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler;

import app.launch.model.AppPermissions;
import app.vkauth.model.VkAuthAppScope;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class PermissionsResponseConsumer implements Consumer<AppPermissions> {
    public final AppPermissionsHandler handler;

    public PermissionsResponseConsumer(AppPermissionsHandler appPermissionsHandler) {
        this.handler = appPermissionsHandler;
    }

    @Override
    public final void accept(AppPermissions appPermissions) {
        Iterable iterable;
        AppPermissionsHandler appPermissionsHandler = this.handler;
        Intrinsics.checkNotNullParameter(appPermissionsHandler, "this$0");
        List<VkAuthAppScope> list = appPermissions.vkConnectPermissions;
        List filtered = null;
        // A null scope list leaves grantedPermissions untouched.
        if (list == null) {
            iterable = null;
        } else {
            // collectionSizeOrDefault returns the list's size, so the name list is presized to the
            // scope count.
            ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (VkAuthAppScope vkAuthAppScope : list) {
                names.add(vkAuthAppScope.name);
            }
            iterable = names;
        }
        if (iterable != null) {
            VkUiPermissionsHandler.Permissions[] values = VkUiPermissionsHandler.Permissions.values();
            ArrayList supportedKeys = new ArrayList(4);
            // Only the first four Permissions constants count as supported, so values() must have
            // at least four entries.
            for (int i = 0; i < 4; i++) {
                supportedKeys.add(values[i].getKey());
            }
            ArrayList matching = new ArrayList();
            // For scopes named X and Y, where only X equals a supported key, only X is kept.
            for (Object key : iterable) {
                if (supportedKeys.contains((String) key)) {
                    matching.add(key);
                }
            }
            filtered = matching;
        }
        if (filtered != null) {
            // Appends without clearing or de-duplicating; a repeated key is harmless because
            // hasPermission() only uses contains().
            appPermissionsHandler.grantedPermissions.addAll(filtered);
        }
    }
}
