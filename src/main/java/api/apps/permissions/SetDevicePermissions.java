/*
 * Builds apps.setDevicePermissions, sending the app id, this device's id from SuperappApiCore, the
 * permission name, and allow as the string true or false.
 */
package api.apps.permissions;

import com.vk.superapp.api.core.SuperappApiCore;

import app.screen.resolve.RawBooleanRequest;

import kotlin.jvm.internal.Intrinsics;

public final class SetDevicePermissions extends RawBooleanRequest {

    public SetDevicePermissions(long appId, String permission, boolean allow, int defaultsMask) {
        super("apps.setDevicePermissions");
        Intrinsics.checkNotNullParameter(permission, "name");
        // bit 4 of the mask means no value was passed for allow
        if ((defaultsMask & 4) != 0) {
            // So with a defaultsMask of 4 the value sent is true, whatever allow was.
            allow = true;
        }
        putLong("app_id", appId);
        putString("device_id", SuperappApiCore.INSTANCE.getDeviceId());
        putString("name", permission);
        putString("value", allow ? "true" : "false");
    }
}
