package app.sdk.platform.bridge.dialog;

import com.vk.superapp.api.dto.app.WebApiApplication;

/** What the add-to-profile dialog asks about (AddToProfileCallback): the app and the page's ttl. */
public final class ProfileAddRequest {
    public final WebApiApplication app;
    public final int ttl;

    public ProfileAddRequest(WebApiApplication app, int ttl) {
        this.app = app;
        this.ttl = ttl;
    }
}
