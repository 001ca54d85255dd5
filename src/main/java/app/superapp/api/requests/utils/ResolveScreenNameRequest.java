/*
 * Sends "utils.resolveScreenName" for one screen name and parses the object id, the optional group
 * id and the type. Any failure while parsing gives a placeholder with both ids set to -1 and type
 * "unknown".
 */
package app.superapp.api.requests.utils;

import app.screen.model.ResolvedScreenName;
import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ResolveScreenNameRequest extends ApiRequest {
    public ResolveScreenNameRequest(String screenName) {
        super("utils.resolveScreenName");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        addParam("screen_name", screenName);
    }

    @Override
    public Object parseResponse(JSONObject r) {
        Intrinsics.checkNotNullParameter(r, "r");
        ResolvedScreenName resolvedScreenName = null;
        try {
            JSONObject jSONObject = r.getJSONObject("response");
            long objectId = jSONObject.getLong("object_id");
            // optLong gives 0 when "group_id" is absent, while a missing "object_id" or "type"
            // throws and lands in the catch.
            long groupId = jSONObject.optLong("group_id");
            String type = jSONObject.getString("type");
            Intrinsics.checkNotNullExpressionValue(type, "json.getString(\"type\")");
            resolvedScreenName = new ResolvedScreenName(objectId, groupId, type);
        }
        catch (Throwable unused) {
        }
        // Failure is signalled only by this placeholder; parseResponse itself never throws.
        return resolvedScreenName == null ? new ResolvedScreenName(-1L, -1L, "unknown") : resolvedScreenName;
    }
}
