package app.superapp.bridge.ui;

/**
 * What the community widget preview box shows (SHOW_COMMUNITY_WIDGET_PREVIEW_BOX, built by
 * ShowWidgetPreviewConsumer): the widget as the API rendered it (JSON text), the app that installs
 * it and the community it goes to.
 */
public final class WidgetPreviewParams {
    public final String preview;
    public final String appName;
    public final String appIcon;
    public final String groupName;
    public final long appId;
    public final long groupId;
    public final String code;
    public final String type;

    public WidgetPreviewParams(String preview, String appName, String appIcon, String groupName, long appId, long groupId,
                               String code, String type) {
        this.preview = preview;
        this.appName = appName;
        this.appIcon = appIcon;
        this.groupName = groupName;
        this.appId = appId;
        this.groupId = groupId;
        this.code = code;
        this.type = type;
    }
}
