/*
 * Requests the JalsaVel provider list and returns each provider's package name and sha256 value.
 * The constructor only names the method; all work happens in parseResponse.
 */
package app.api.auth;

import java.util.ArrayList;
import java.util.List;

import app.vkauth.model.VkAuthJalsaVelProvider;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls auth.getJalsaVelProviders and parses the response array into VkAuthJalsaVelProvider
 * items.
 */
public final class GetJalsaVelProviders extends AuthMethodCall {
    public GetJalsaVelProviders() {
        super("auth.getJalsaVelProviders");
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // getJSONArray throws JSONException when response is missing or not an array.
        JSONArray providers = r.getJSONArray("response");
        List list = null;
        if (providers != null) {
            list = new ArrayList(providers.length());
            int length = providers.length();
            // With one provider the loop reads index 0 and stops when next reaches 1.
            if (length > 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    JSONObject json = providers.optJSONObject(index);
                    // Non-object entries are skipped, so the list may hold fewer items than the
                    // array.
                    if (json != null) {
                        Intrinsics.checkNotNullParameter(json, "json");
                        String pkg = json.getString("pkg");
                        Intrinsics.checkNotNullExpressionValue(pkg, "json.getString(\"pkg\")");
                        // Both pkg and sha256 are required; either missing throws JSONException
                        // and no partial list is returned.
                        list.add(new VkAuthJalsaVelProvider(pkg, json.getString("sha256")));
                    }
                    if (next >= length) {
                        break;
                    }
                    index = next;
                }
            }
        }
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
