/*
 * Gson-mapped event carrying a group id, a key, a list of intent strings, a list of subscribe ids
 * and a request id. It declares no constructor or setter, so the private fields start as 0 and
 * null, and only reflection, such as Gson's use of the SerializedName keys, can fill them. Getters
 * expose four of the five fields. requestId is read only by equals, hashCode and toString.
 */
package rentelix.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupParameters implements WebAppEvent {
    /**
     * Stays 0 when the source has no "group_id", since int has no null state.
     */
    @SerializedName("group_id")
    private int groupId;

    @SerializedName("key")
    private String key;

    @SerializedName("intents")
    private List<String> intents;

    @SerializedName("subscribe_ids")
    private List<Integer> subscribeIds;

    @SerializedName("request_id")
    private String requestId;

    public final int getGroupId() {
        return groupId;
    }

    /**
     * Returns the stored list itself, so a change made through it also changes this object's
     * equals and hashCode results.
     */
    public final List<String> getIntents() {
        return intents;
    }

    public final String getKey() {
        return key;
    }

    /**
     * Returns the stored list as is; it is null if "subscribe_ids" was never set.
     */
    public final List<Integer> getSubscribeIds() {
        return subscribeIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupParameters)) {
            return false;
        }

        GroupParameters parameters = (GroupParameters) obj;
        if (groupId != parameters.groupId) {
            return false;
        }
        if (!Intrinsics.areEqual(key, parameters.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(intents, parameters.intents)) {
            return false;
        }
        if (!Intrinsics.areEqual(subscribeIds, parameters.subscribeIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestId, parameters.requestId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int ret = 0;
        // For example, groupId 5 with every other field null gives 5, 155, 4805, 148955 and
        // finally 4617605 across the five steps.
        ret = ret * 31 + groupId;
        ret = ret * 31 + (key == null ? 0 : key.hashCode());
        ret = ret * 31 + (intents == null ? 0 : intents.hashCode());
        ret = ret * 31 + (subscribeIds == null ? 0 : subscribeIds.hashCode());
        ret = ret * 31 + (requestId == null ? 0 : requestId.hashCode());
        return ret;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label is "Parameters", not the class name.
        sb.append("Parameters");
        sb.append('(');
        sb.append("groupId=" + groupId);
        sb.append(", key=" + key);
        sb.append(", intents=" + intents);
        sb.append(", subscribeIds=" + subscribeIds);
        sb.append(", requestId=" + requestId);
        sb.append(')');
        return sb.toString();
    }
}
