// Stand-in for the tracker SDK's mini-app event (see com.my.tracker.MyTracker).
package com.my.tracker.miniapps;

import java.util.Map;

/**
 * Holds one mini-app event's values; toString gives the text MyTracker records.
 */
public final class MiniAppEvent {
    public final String appId;
    public final String userId;
    public final String type;
    public final String customUserId;
    public final Map<String, String> params;

    MiniAppEvent(String appId, String userId, String type, String customUserId, Map<String, String> params) {
        this.appId = appId;
        this.userId = userId;
        this.type = type;
        this.customUserId = customUserId;
        this.params = params;
    }

    @Override
    public String toString() {
        return type + "(app=" + appId + ", user=" + userId + ", custom=" + customUserId + ", params=" + params + ")";
    }
}
