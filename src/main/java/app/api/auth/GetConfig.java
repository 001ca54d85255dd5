/*
 * Asks the remote config endpoint for the settings of one app and returns them as a
 * VkConnectRemoteConfig. onExecute builds a UrlCall with the app id and the API version taken from
 * the manager's config, sends it without an access token, and hands the reply to
 * VisibleAuthParser.
 */
package app.api.auth;

import app.api.command.ApiCommand;
import app.sdk.api.core.UrlCall;
import com.vk.api.sdk.VKApiManager;
import com.vk.api.sdk.exceptions.VKApiException;

import app.vkauth.model.VkConnectRemoteConfig;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class GetConfig extends ApiCommand {
    public final int appId;

    public GetConfig(int appId) {
        this.appId = appId;
    }

    @Override
    public Object onExecute(VKApiManager manager) throws VKApiException, IOException, InterruptedException {
        Intrinsics.checkNotNullParameter(manager, "manager");
        UrlCall.Builder builder = new UrlCall.Builder();
        builder.url = "https://id.vk.com/get_config";
        // No access token is attached, so the call works before any user is logged in.
        builder.withAccessToken = false;
        builder.param("app_id", String.valueOf(this.appId));
        builder.param("v", manager.config.version);
        // VisibleAuthParser turns the reply into the VkConnectRemoteConfig returned below.
        Object result = manager.execute(new UrlCall(builder), VisibleAuthParser.instance);
        // A null result fails here rather than in the cast below.
        Intrinsics.checkNotNullExpressionValue(result, "manager.execute(\n       \u2026)\n            }\n        )");
        return (VkConnectRemoteConfig) result;
    }
}
