/*
 * Sends "utils.guessUserSex" with the non-null name parts and maps the "sex" string in the reply
 * to a VkGender constant. It falls back to UNDEFINED when nothing matches.
 */
package app.superapp.api.requests.utils;

import com.vk.superapp.api.VkGender;

import app.api.auth.AuthMethodCall;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GuessUserSexRequest extends AuthMethodCall {
    public GuessUserSexRequest(String firstName, String lastName, String fullName) {
        super("utils.guessUserSex");
        if (firstName != null) {
            addParam("first_name", firstName);
        }
        if (lastName != null) {
            addParam("last_name", lastName);
        }
        if (fullName != null) {
            addParam("full_name", fullName);
        }
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        Intrinsics.checkNotNullParameter(r, "r");
        // getJSONObject throws when "response" is missing, but optString returns its default
        // instead of throwing when "sex" is absent.
        String optString = r.getJSONObject("response").optString("sex");
        Intrinsics.checkNotNullExpressionValue(optString, "strValue");
        Intrinsics.checkNotNullParameter(optString, "value");
        VkGender[] values = VkGender.values();
        int index = 0;
        while (true) {
            VkGender vkGender = null;
            // Only the first three entries of values() are compared, so any later constant can
            // never be returned from the loop.
            if (index >= 3) {
                break;
            }
            VkGender candidate = values[index];
            // The raw response string is compared as it stands with each constant's API name.
            if (Intrinsics.areEqual(candidate.getApiName(), optString)) {
                vkGender = candidate;
            }
            if (vkGender != null) {
                return vkGender;
            }
            index++;
        }
        // If none of those three constants matches, the result is UNDEFINED.
        return VkGender.UNDEFINED;
    }
}
