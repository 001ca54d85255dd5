/*
 * Base for requests that return one signed account value: subclasses pass the API method and the
 * response field holding the value, and parsing pairs that value with the sign.
 */
package app.api.request.user;

import app.account.anonymous.AccountSignedResponse;
import app.screen.resolve.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedDataRequest extends ApiRequest {
    public final String dataField;

    public SignedDataRequest(long appId, String method, String dataField) {
        super(method);
        this.dataField = dataField;
        putLong("app_id", appId);
    }

    @Override
    public Object parseResponse(JSONObject r) throws JSONException {
        JSONObject response = r.getJSONObject("response");
        // A missing data field throws JSONException, while sign is read with optString.
        String sign = response.optString("sign");
        String data = response.getString(this.dataField);
        return new AccountSignedResponse(sign, data);
    }
}
