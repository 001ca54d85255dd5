/*
 * Reads the short account profile through account.getProfileShortInfo and copies the names, phone,
 * photo, email, user hash and an optional token payload into a ProfileShortInfo.
 */
package app.api.request.user;

import app.account.anonymous.ProfileShortInfo;
import app.screen.resolve.ApiRequest;

import com.vk.dto.common.id.UserId;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileShortInfoRequest extends ApiRequest {
    public ProfileShortInfoRequest() {
        super("account.getProfileShortInfo");
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        // Each of the six text fields becomes null when absent, so callers must handle nulls for
        // all of them.
        String firstName = response.optString("first_name", null);
        String lastName = response.optString("last_name", null);
        String phone = response.optString("phone", null);
        String photo = response.optString("photo_200", null);
        String email = response.optString("email", null);
        ProfileShortInfo.Payload payload = null;
        String userHash = response.optString("user_hash", null);
        JSONObject tokenPayload = response.optJSONObject("token_payload");
        // The payload exists only when token_payload is an object, and inside it a missing app_id
        // or user_id defaults to 0.
        if (tokenPayload != null) {
            payload = new ProfileShortInfo.Payload(tokenPayload.optInt("app_id"), new UserId(tokenPayload.optLong("user_id")));
        }
        return new ProfileShortInfo(firstName, lastName, phone, photo, email, userHash, payload);
    }
}
