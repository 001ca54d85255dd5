/*
 * Sends restore.confirmInstantAuthByNotify with the notification code and an is_confirmed flag of
 * 1 or 0. It then maps the integer response onto a VkRestoreConfirmInstantResult by matching the
 * constant's code field.
 */
package api.restore;

import com.vk.superapp.api.dto.restore.VkRestoreConfirmInstantResult;

import app.screen.resolve.ApiRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ConfirmInstantAuthByNotify extends ApiRequest<VkRestoreConfirmInstantResult> {

    public ConfirmInstantAuthByNotify(int id, boolean confirm) {
        super("restore.confirmInstantAuthByNotify");
        putInt("code", id);
        Intrinsics.checkNotNullParameter("is_confirmed", "name");
        params.put("is_confirmed", confirm ? "1" : "0");
    }
    @Override
    public VkRestoreConfirmInstantResult parseResponse(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "r");
        // optInt gives 0 when response is missing or not numeric, so that case can match only a
        // constant whose code is 0.
        int code = jsonObject.optInt("response");
        VkRestoreConfirmInstantResult[] values = VkRestoreConfirmInstantResult.values();
        int i = 0;
        VkRestoreConfirmInstantResult result;
        while (true) {
            // Only the first two enum constants are compared; a code that matches neither leads to
            // the IllegalArgumentException below.
            if (i >= 2) {
                result = null;
                break;
            }
            result = values[i];
            if (result.code == code) {
                break;
            }
            i++;
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("Unknown value for restore confirmation result");
    }
}
