package app.api.identity;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Removes a phone from the user's identity card; answers whether it was there. */
public final class IdentityPhoneDelete extends ApiRequest<Boolean> {
    public IdentityPhoneDelete(int id) {
        super("identity.deletePhone");
        putInt("id", id);
    }

    @Override
    public Boolean parseResponse(JSONObject r) throws Exception {
        return r.getInt("response") == 1;
    }
}
