/*
 * Bundles three optional sub-items under the keys vk_run_permission_item, vk_run_sync_steps_item
 * and device_info_item, and acts as a TypeAction payload. Each field is compared and hashed
 * null-safely, and nested objects rely on their own equals and hashCode.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;
import com.vk.stat.scheme.SchemeStat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VkRunItem implements SchemeStat.TypeAction.Payload {
    @SerializedName("vk_run_permission_item")
    private final List<Object> vkRunPermissionItem = null;
    @SerializedName("vk_run_sync_steps_item")
    private final VkRunSyncStepsItem vkRunSyncStepsItem = null;
    @SerializedName("device_info_item")
    private final DeviceInfoItem deviceInfoItem = null;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkRunItem)) {
            return false;
        }

        VkRunItem vkRunItem =
                (VkRunItem) obj;
        // The permission list is compared with List.equals, so the element order matters. The
        // other two fields defer to their own equals methods.
        return !(Intrinsics.areEqual(this.vkRunPermissionItem, vkRunItem.vkRunPermissionItem) ^ true) && !(Intrinsics.areEqual(this.vkRunSyncStepsItem, vkRunItem.vkRunSyncStepsItem) ^ true) && !(Intrinsics.areEqual(this.deviceInfoItem, vkRunItem.deviceInfoItem) ^ true);
    }

    @Override
    public int hashCode() {
        List<Object> list = this.vkRunPermissionItem;
        int i = 0;
        // A null field adds 0, so an item with all three fields null hashes to ((0*31)+0)*31+0 =
        // 0.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        VkRunSyncStepsItem vkRunSyncStepsItem2 = this.vkRunSyncStepsItem;
        int hashCode2 = (hashCode + (vkRunSyncStepsItem2 != null ? vkRunSyncStepsItem2.hashCode() : 0)) * 31;
        DeviceInfoItem deviceInfoItem2 = this.deviceInfoItem;
        if (deviceInfoItem2 != null) {
            i = deviceInfoItem2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "TypeVkRunItem(vkRunPermissionItem=" + this.vkRunPermissionItem + ", vkRunSyncStepsItem=" + this.vkRunSyncStepsItem + ", deviceInfoItem=" + this.deviceInfoItem + ')';
    }
}
