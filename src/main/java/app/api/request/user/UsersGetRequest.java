/*
 * Requests profile fields such as city, sex, birth date and photos through users.get and returns
 * the whole reply object, including its response wrapper, unparsed.
 */
package app.api.request.user;

import app.screen.resolve.ApiRequest;

import org.json.JSONObject;

public final class UsersGetRequest extends ApiRequest {
    public UsersGetRequest(long userId) {
        super("users.get");
        // 0 means the current user, so no id is sent
        if (userId != 0) {
            putLong("user_id", userId);
        }
        putRawString("fields", "city,sex,country,photo_100,photo_200,timezone,bdate,photo_max_orig");
    }

    @Override
    public Object parseResponse(JSONObject r) {
        return r;
    }
}
