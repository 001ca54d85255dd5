package app.api.identity;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Removes a email from the user's identity card; answers whether it was there. */
public final class IdentityEmailDelete extends ApiRequest<Boolean> {
    public IdentityEmailDelete(int id) {
        super("identity.deleteEmail");
        putInt("id", id);
    }

    @Override
    public Boolean parseResponse(JSONObject r) throws Exception {
        return r.getInt("response") == 1;
    }
}
