package ru.pelraro.mrgservice.tracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user profile sent by {@link MRGSTracker#trackUserProfile}: the tracker stamps it with the
 * current user id and the update time in seconds, and sends its JSON as the options of a
 * "/event/custom/profile/" event.
 */
public class MRGSTrackerUserProfile {

    private String userId;
    private int updateTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("userId", userId);
        json.put("updateTime", updateTime);
        return json;
    }

    @Override
    public String toString() {
        return "MRGSTrackerUserProfile{userId=" + userId + ", updateTime=" + updateTime + "}";
    }
}
