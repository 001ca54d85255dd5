package app.superapp.kit.api.dto;

/**
 * The host app as the superapp kit's session statistics name it: its app id, as text.
 */
public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }
}
