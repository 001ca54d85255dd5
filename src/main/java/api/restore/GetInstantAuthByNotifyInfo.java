/*
 * Fetches restore.getInstantAuthByNotifyInfo for a notification code and builds a
 * VkRestoreInstantAuth from the response object. The device field is required, and the other
 * fields are read leniently. The status integer is matched against Status codes before the name,
 * photo and city fields are read.
 */
package api.restore;

import com.vk.superapp.api.dto.restore.VkRestoreInstantAuth;

import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetInstantAuthByNotifyInfo extends ApiRequest<VkRestoreInstantAuth> {

    public GetInstantAuthByNotifyInfo(int id) {
        super("restore.getInstantAuthByNotifyInfo");
        putInt("code", id);
    }

    @Override
    public VkRestoreInstantAuth parseResponse(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        JSONObject response = jsonObject.getJSONObject("response");
        Intrinsics.checkNotNullExpressionValue(response, "r.getJSONObject(\"response\")");
        Intrinsics.checkNotNullParameter(response, "json");
        // getString throws JSONException when device is missing, unlike the opt reads that follow
        // it.
        String device = response.getString("device");
        // A missing time_created_at becomes 0, boxed, so createdAt is never null.
        Long createdAt = Long.valueOf(response.optLong("time_created_at"));
        String place = response.optString("place");
        int statusCode = response.optInt("status");
        VkRestoreInstantAuth.Status[] values = VkRestoreInstantAuth.Status.values();
        int i = 0;
        VkRestoreInstantAuth.Status status;
        while (true) {
            // The search covers the first three Status constants; with no match, status stays null
            // and the method throws instead of returning.
            if (i >= 3) {
                status = null;
                break;
            }
            status = values[i];
            if (status.code == statusCode) {
                break;
            }
            i++;
        }
        if (status != null) {
            // optString returns an empty string for a missing name, photo or city.
            String firstName = response.optString("first_name");
            String lastName = response.optString("last_name");
            String photo = response.optString("photo");
            String city = response.optString("city");
            Intrinsics.checkNotNullExpressionValue(city, "json.optString(\"city\")");
            return new VkRestoreInstantAuth(device, createdAt, place, status, firstName, lastName, photo, city);
        }
        throw new IllegalArgumentException("Unknown value for status field");
    }
}
