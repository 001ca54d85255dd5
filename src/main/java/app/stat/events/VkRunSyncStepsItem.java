/*
 * Describes step syncing with a sync time, a day count and a manual-steps flag, serialized under
 * snake_case keys and compared by value.
 */
package app.stat.events;

import com.google.gson.annotations.SerializedName;

public final class VkRunSyncStepsItem {
    @SerializedName("steps_sync_time")
    private int stepsSyncTime;
    @SerializedName("amount_of_days")
    private int amountOfDays;
    @SerializedName("is_manual_steps_enabled")
    private boolean isManualStepsEnabled;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VkRunSyncStepsItem)) {
            return false;
        }

        VkRunSyncStepsItem vkRunSyncStepsItem = (VkRunSyncStepsItem) obj;
        // Every field is a primitive, so == on each is enough and null never arises.
        return this.stepsSyncTime == vkRunSyncStepsItem.stepsSyncTime && this.amountOfDays == vkRunSyncStepsItem.amountOfDays && this.isManualStepsEnabled == vkRunSyncStepsItem.isManualStepsEnabled;
    }

    @Override
    public int hashCode() {
        // The boolean counts as 1 or 0. With stepsSyncTime 1, amountOfDays 2 and manual steps on,
        // the result is ((1*31)+2)*31+1 = 1024.
        int i = ((this.stepsSyncTime * 31) + this.amountOfDays) * 31;
        return i + (this.isManualStepsEnabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VkRunSyncStepsItem(stepsSyncTime=" + this.stepsSyncTime + ", amountOfDays=" + this.amountOfDays + ", isManualStepsEnabled=" + this.isManualStepsEnabled + ')';
    }
}
