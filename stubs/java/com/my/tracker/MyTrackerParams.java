// Stand-in for the tracker SDK's parameters (see MyTracker): plain values kept in memory.
package com.my.tracker;

public final class MyTrackerParams {
    private volatile String[] customUserIds;
    private volatile String vkId;
    private volatile String mrgsId;

    public String[] getCustomUserIds() {
        return customUserIds;
    }

    public void setCustomUserIds(String[] ids) {
        customUserIds = ids;
    }

    /** The first custom user id, or null. */
    public String getCustomUserId() {
        String[] ids = customUserIds;
        return ids == null || ids.length == 0 ? null : ids[0];
    }

    public void setVkId(String id) {
        vkId = id;
    }

    public String getVkId() {
        return vkId;
    }

    public void setMrgsId(String id) {
        mrgsId = id;
    }

    public String getMrgsId() {
        return mrgsId;
    }
}
