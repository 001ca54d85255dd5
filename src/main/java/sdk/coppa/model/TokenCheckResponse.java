package sdk.coppa.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the email check request: one {@link TokenCheckResult} per entry of the "response"
 * array, in server order. Entries that are not objects are skipped.
 */
public final class TokenCheckResponse {

    public final List<TokenCheckResult> results = new ArrayList<>();

    public TokenCheckResponse(JSONArray json) {
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                results.add(new TokenCheckResult(item));
            }
        }
    }
}
