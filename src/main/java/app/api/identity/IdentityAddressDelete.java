package app.api.identity;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

/** Removes a address from the user's identity card; answers whether it was there. */
public final class IdentityAddressDelete extends ApiRequest<Boolean> {
    public IdentityAddressDelete(int id) {
        super("identity.deleteAddress");
        putInt("id", id);
    }

    @Override
    public Boolean parseResponse(JSONObject r) throws Exception {
        return r.getInt("response") == 1;
    }
}
