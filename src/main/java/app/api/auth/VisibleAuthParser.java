/*
 * Parses a JSON string into a VkConnectRemoteConfig holding its user_visible_auth value. A single
 * shared instance is exposed for callers.
 */
package app.api.auth;

import app.sdk.ResultParser;
import app.vkauth.model.VkConnectRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class VisibleAuthParser implements ResultParser<Object> {
    public static final VisibleAuthParser instance = new VisibleAuthParser();

    @Override
    public final Object parse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            Intrinsics.checkNotNullParameter(json, "json");
            // getString throws JSONException when the key is missing. A malformed input string
            // already fails in the JSONObject constructor.
            String string = json.getString("user_visible_auth");
            Intrinsics.checkNotNullExpressionValue(string, "json.getString(\"user_visible_auth\")");
            return new VkConnectRemoteConfig(string);
        } catch (Throwable thrown) {
            // Any failure, including a checked JSONException, leaves unchanged through rethrow.
            // rethrow always throws, so this outer throw never executes.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
