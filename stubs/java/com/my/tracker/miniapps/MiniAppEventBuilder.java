// Stand-in for the tracker SDK's mini-app event builder (see com.my.tracker.MyTracker).
package com.my.tracker.miniapps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last event-type call sets the type (default "custom"); params accumulate, and build copies
 * them, so later calls leave built events unchanged.
 */
public final class MiniAppEventBuilder {
    private final String appId;
    private final String userId;
    private String type = "custom";
    private String customUserId;
    private final Map<String, String> params = new LinkedHashMap<>();

    private MiniAppEventBuilder(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }

    public static MiniAppEventBuilder newEventBuilder(String appId, String userId) {
        return new MiniAppEventBuilder(appId, userId);
    }

    public MiniAppEventBuilder registrationEvent() {
        type = "registration";
        return this;
    }

    public MiniAppEventBuilder loginEvent() {
        type = "login";
        return this;
    }

    public MiniAppEventBuilder customEvent(String name) {
        type = "custom:" + name;
        return this;
    }

    public MiniAppEventBuilder openEvent(String queryParams) {
        type = "open";
        params.put("query", queryParams);
        return this;
    }

    public MiniAppEventBuilder closeEvent() {
        type = "close";
        return this;
    }

    public MiniAppEventBuilder withCustomUserId(String id) {
        customUserId = id;
        return this;
    }

    public MiniAppEventBuilder withEventParams(Map<String, String> eventParams) {
        params.putAll(eventParams);
        return this;
    }

    public MiniAppEvent build() {
        return new MiniAppEvent(appId, userId, type, customUserId, new LinkedHashMap<>(params));
    }
}
